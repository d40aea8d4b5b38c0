package com.obvetor.zhongfu.changshua.activity.login.model;

import java.io.Serializable;

/**
 * Answer of password reset and of registration: code 1 means success.
 */
public class GResetPassModel implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
