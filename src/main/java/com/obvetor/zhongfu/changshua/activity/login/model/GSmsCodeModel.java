/*
 * Wraps the SMS-code answer in the code, message and data layout. data stays null when the answer
 * carries no captcha, so getData() needs a null check before the captcha fields are read.
 */
package com.obvetor.zhongfu.changshua.activity.login.model;

import java.io.Serializable;

/**
 * Answer of an SMS code request; data carries an image captcha when the server asks for one.
 */
public class GSmsCodeModel implements Serializable {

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
         * Key and captcha travel in one DataBean, but nothing here links them, so either one may
         * be null on its own.
         */
        private String captchaKey;
        private String captcha;

        public String getCaptchaKey() {
            return captchaKey;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptchaKey(String captchaKey) {
            this.captchaKey = captchaKey;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
