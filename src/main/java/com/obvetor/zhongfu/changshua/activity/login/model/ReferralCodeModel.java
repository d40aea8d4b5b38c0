/*
 * Holds the reply to a referral code check as an outer code and message plus a nested DataBean
 * with the result; every field has a plain getter and setter, and nothing is checked or derived.
 */
package com.obvetor.zhongfu.changshua.activity.login.model;

import java.io.Serializable;

/**
 * Check of a referral code: b tells whether it is valid, msg says why not.
 */
public class ReferralCodeModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called, so calling getData().isB() on an unset model throws
     * NullPointerException.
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

    public static class DataBean implements Serializable {

        private boolean b;
        private String msg;

        public boolean isB() {
            return b;
        }

        public String getMsg() {
            return msg;
        }

        public void setB(boolean b) {
            this.b = b;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
