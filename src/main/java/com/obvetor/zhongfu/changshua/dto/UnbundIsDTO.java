/*
 * Gson target for an envelope whose data object carries two strings, smsTime and merMobile, each
 * read by its SerializedName key.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an unbinding SMS request: when the code was sent and to which merchant phone.
 */
public class UnbundIsDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * getData returns null when the key is absent, so check it before reading these fields.
     */
    public static class DataDTO {

        /**
         * Raw text that this class does not parse, so its format is whatever the server sends.
         */
        @SerializedName("smsTime")
        private String smsTime;
        @SerializedName("merMobile")
        private String merMobile;

        public String getSmsTime() {
            return smsTime;
        }

        public String getMerMobile() {
            return merMobile;
        }

        public void setSmsTime(String smsTime) {
            this.smsTime = smsTime;
        }

        public void setMerMobile(String merMobile) {
            this.merMobile = merMobile;
        }
    }
}
