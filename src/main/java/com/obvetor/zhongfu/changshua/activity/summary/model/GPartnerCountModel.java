/*
 * Holds a server answer whose payload is two partner counts, kept in the nested DataBean beside
 * the outer code and message.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

/**
 * Partner counts: all and direct.
 */
public class GPartnerCountModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called, so getData().getAllNum() needs that call first.
     */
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

    /**
     * The two ints are independent: nothing checks that directNum stays at or below allNum, and
     * both start at 0.
     */
    public static class DataBean implements Serializable {

        private int allNum;
        private int directNum;

        public int getAllNum() {
            return allNum;
        }

        public int getDirectNum() {
            return directNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public void setDirectNum(int directNum) {
            this.directNum = directNum;
        }
    }
}
