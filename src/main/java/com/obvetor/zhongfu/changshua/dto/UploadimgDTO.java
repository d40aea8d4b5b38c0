/*
 * Gson target for an upload answer whose data object has six string fields. Gson fills only the
 * keys present in the JSON. For an upload that returns only imgUrl, the other five getters return
 * null and must be null-checked before use.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an image upload. imgUrl is always set; an ID card photo also brings the recognised
 * name, number (Base64), expiry date, trade number and resource id.
 */
public class UploadimgDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * Text id; null for uploads whose answer has no resourceId key.
         */
        @SerializedName("resourceId")
        private String resourceId;
        @SerializedName("name")
        private String name;
        /**
         * Held in its encoded form. This class does not decode it, so code needing the plain value
         * must decode it, for example with java.util.Base64.
         */
        @SerializedName("num")
        private String num;
        @SerializedName("outTradeNo")
        private String outTradeNo;
        /**
         * Kept as raw text rather than a date type, so its format is the server's and comparing it
         * needs parsing first.
         */
        @SerializedName("loseDate")
        private String loseDate;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getLoseDate() {
            return loseDate;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setLoseDate(String loseDate) {
            this.loseDate = loseDate;
        }
    }
}
