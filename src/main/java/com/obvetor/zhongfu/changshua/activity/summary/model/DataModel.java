/*
 * Holds one server answer as a result code, a message and a single text payload; each setter
 * stores its value and the matching getter returns it unchanged.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

/**
 * Answer whose data is a single text, e.g. the partner's creation time.
 */
public class DataModel implements Serializable {

    private int code;
    private String message;
    /**
     * Stays null until setData is called.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
