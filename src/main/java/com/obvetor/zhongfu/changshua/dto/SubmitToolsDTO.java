/*
 * Gson target with only code and message. A data key in the JSON is ignored because no field
 * receives it. A missing code reads as 0, which differs from the success value.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the machine template replacement submit: code 1 means success.
 */
public class SubmitToolsDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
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
