/*
 * Decodes the unread-message count answer. Data is read as an int, so an answer without a data key
 * gives 0, the same as having no unread messages, and the value needs no null check.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer whose data is the number of unread messages.
 */
public class NoticeNumDto {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(int data) {
        this.data = data;
    }
}
