/*
 * Gson model of the industry list answer. Unlike most answers here, data is a JSON array mapped
 * straight to a List of DataDTO, each holding an industry name and its merchant category code.
 * Both fields are strings.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Industries for the industry picker: name and merchant category code.
 */
public class BankFilialDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Bound to a List, so the JSON data value has to be an array, and parsing fails if it is an
     * object.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        @SerializedName("name")
        private String name;
        /**
         * Kept as a String because merchant category codes are four digits and can start with
         * zero, such as "0742".
         */
        @SerializedName("mcc")
        private String mcc;

        public String getName() {
            return name;
        }

        public String getMcc() {
            return mcc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }
    }
}
