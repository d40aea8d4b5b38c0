/*
 * Gson target whose data is a single JSON boolean. A missing or null data key leaves the primitive
 * false, which reads the same as a refusal.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the wallet check before a withdrawal; data true means withdrawing is allowed.
 */
public class WalletDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Gson's boolean adapter fails on a JSON number such as 1. A JSON string goes through
     * Boolean.parseBoolean, so "yes" becomes false.
     */
    @SerializedName("data")
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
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
