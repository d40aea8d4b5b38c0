/*
 * Holds a server answer in a code, message and data layout. The only payload is the nested
 * DataBean's recommend count, read through getData().getRecommendCount(); getData() is null until
 * setData is called.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;

/**
 * Details of a partner: the number of partners he recommended.
 */
public class GAccessoryDetails implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * A primitive int, so an answer without a count reads as 0 rather than null.
         */
        private int recommendCount;

        public int getRecommendCount() {
            return recommendCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }
    }
}
