package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

/**
 * Answer whose data is a yes/no flag, e.g. whether rate setting is enabled.
 */
public class DataBooModel implements Serializable {

    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
