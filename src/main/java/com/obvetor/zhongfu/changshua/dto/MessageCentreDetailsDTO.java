/*
 * Holds one message-centre detail response: a code, a message and a DataDTO carrying id, title,
 * detail text, an app type and pop-related fields. Both classes implement Serializable and are
 * plain getter/setter beans with no checks, so Integer and String fields stay null until set.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;

public class MessageCentreDetailsDTO implements Serializable {


    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Implements Serializable itself, so serializing the outer object can include it. That works
     * only while popStatus holds null or a serializable value.
     */
    public static class DataDTO implements Serializable {
        private Integer appType;
        private String detail;
        private String id;
        /**
         * pop is an Integer and may be null, so unboxing it without a check throws
         * NullPointerException.
         */
        private Integer pop;
        private String popCreateTime;
        private String popDetail;
        private String popEndTime;
        /**
         * popStatus is typed Object, so its runtime type depends on whatever filled it; callers
         * must check the type before casting.
         */
        private Object popStatus;
        private String title;

        public Integer getAppType() {
            return appType;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public Integer getPop() {
            return pop;
        }

        public String getPopCreateTime() {
            return popCreateTime;
        }

        public String getPopDetail() {
            return popDetail;
        }

        public String getPopEndTime() {
            return popEndTime;
        }

        public Object getPopStatus() {
            return popStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setAppType(Integer appType) {
            this.appType = appType;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPop(Integer pop) {
            this.pop = pop;
        }

        public void setPopCreateTime(String popCreateTime) {
            this.popCreateTime = popCreateTime;
        }

        public void setPopDetail(String popDetail) {
            this.popDetail = popDetail;
        }

        public void setPopEndTime(String popEndTime) {
            this.popEndTime = popEndTime;
        }

        public void setPopStatus(Object popStatus) {
            this.popStatus = popStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
