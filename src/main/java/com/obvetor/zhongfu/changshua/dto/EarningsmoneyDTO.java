/*
 * Maps a flat JSON response {code, data, message} whose data is a single number held as a double,
 * so a missing "data" key reads as 0.0, the same as a real zero.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class EarningsmoneyDTO {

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
