package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;

/**
 * Answer of a submit call: code 1 means success, 9099 and other codes come with a message to show.
 */
public class GModel implements Serializable {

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
