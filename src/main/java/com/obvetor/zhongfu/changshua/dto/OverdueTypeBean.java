/*
 * Decodes the overdue business types answer: data is a JSON array of entries, each pairing an int
 * id with a name. The getter returns the stored list itself, and a missing data key leaves it
 * null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Types of overdue business to filter by.
 */
public class OverdueTypeBean {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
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

        /**
         * Numeric id, unlike the string ids in FaqclassifyDTO and GNoticeDTO; a missing key gives
         * 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
