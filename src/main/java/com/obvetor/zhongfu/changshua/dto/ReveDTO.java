/*
 * Gson target for a response envelope whose data is a list of id and name pairs. Gson fills the
 * private fields by reflection through the SerializedName keys and does not call the getters or
 * setters. A key missing from the JSON leaves its field at the Java default: code 0, and message
 * and data null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Revenue templates to filter by.
 */
public class ReveDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the JSON has no data key, while an empty JSON array gives an empty list, so
     * callers must handle both cases.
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

        @SerializedName("proceedsTemplateId")
        private String proceedsTemplateId;
        @SerializedName("proceedsTemplateIdName")
        private String proceedsTemplateIdName;

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateIdName() {
            return proceedsTemplateIdName;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateIdName(String proceedsTemplateIdName) {
            this.proceedsTemplateIdName = proceedsTemplateIdName;
        }
    }
}
