package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The same shape as EarningsmoneyDTO: data is a double, so an absent value reads as 0.0 rather
 * than null.
 */
public class FreezeRiskDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private double data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public double getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
