/*
 * Wraps the login answer in the common code, message and data layout. The nested DataBean carries
 * the partner's level and recommend code, read through getData(), which stays null until setData
 * is called.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;

/**
 * The logged-in partner's level and recommend code.
 */
public class GLoginInfo implements Serializable {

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
         * An int, so an absent level reads as 0, while an absent recommendCode stays null; a 0
         * level cannot be told apart from a missing one.
         */
        private int platformLevel;
        private String recommendCode;

        public int getPlatformLevel() {
            return platformLevel;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }
    }
}
