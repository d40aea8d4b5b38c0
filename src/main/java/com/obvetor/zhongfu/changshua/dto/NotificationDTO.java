/*
 * Models a notification payload: a display type, an id, a body of four text fields, and an extra
 * block with an int and a long. Gson's @SerializedName binds the snake_case keys display_type,
 * msg_id and after_open to camelCase fields, and the remaining keys use the field's own spelling.
 * Renaming a Java field therefore leaves the wire format unchanged, while editing an annotation
 * value changes which key is read.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class NotificationDTO {

    @SerializedName("display_type")
    private String displayType;
    @SerializedName("body")
    private BodyDTO body;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("extra")
    private ExtraDTO extra;

    public BodyDTO getBody() {
        return body;
    }

    public String getDisplayType() {
        return displayType;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setBody(BodyDTO body) {
        this.body = body;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public static class BodyDTO {
        @SerializedName("ticker")
        private String ticker;
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        /**
         * This is the only body key that differs from its field name. A payload that sends
         * afterOpen instead of after_open leaves this field null.
         */
        @SerializedName("after_open")
        private String afterOpen;

        public String getAfterOpen() {
            return afterOpen;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public void setAfterOpen(String afterOpen) {
            this.afterOpen = afterOpen;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ExtraDTO {
        @SerializedName("bizType")
        private int bizType;
        /**
         * long, so values past Integer.MAX_VALUE (2147483647), such as 3000000000, parse without
         * overflow. An int field would reject them.
         */
        @SerializedName("time")
        private long time;

        public int getBizType() {
            return bizType;
        }

        public long getTime() {
            return time;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
