/*
 * Gson target for an envelope whose data is a list of id and machineType pairs. It has the same
 * shape as ScreenTemplatDTO but uses different keys. Absent keys leave code at 0 and the
 * references null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Machine models; machineType is the model name shown in the list.
 */
public class ToolsDTO {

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
         * Kept as text, so ids with leading zeros, or ones beyond long range, pass through intact.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("machineType")
        private String machineType;

        public String getId() {
            return id;
        }

        public String getMachineType() {
            return machineType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineType(String machineType) {
            this.machineType = machineType;
        }
    }
}
