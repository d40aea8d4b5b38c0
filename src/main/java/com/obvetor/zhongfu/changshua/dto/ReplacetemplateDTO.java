/*
 * Decodes the list of revenue templates: data is a JSON array, and each entry holds a template id,
 * a second text under the key proceedsTemplateIdName and a machine type. The id is a string while
 * machineType is an int, so a missing type reads as 0 rather than null. The getter returns the
 * stored list itself, and a missing data key leaves it null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Revenue templates whose machines can be moved to another template.
 */
public class ReplacetemplateDTO {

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

        @SerializedName("proceedsTemplateId")
        private String proceedsTemplateId;
        /**
         * Filled from the key proceedsTemplateIdName, which differs from the id key only by its
         * Name suffix, so the two annotation strings must stay distinct.
         */
        @SerializedName("proceedsTemplateIdName")
        private String proceedsTemplateIdName;
        /**
         * Int value as sent; this class does not limit it to any set of types.
         */
        @SerializedName("machineType")
        private int machineType;

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateIdName() {
            return proceedsTemplateIdName;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateIdName(String proceedsTemplateIdName) {
            this.proceedsTemplateIdName = proceedsTemplateIdName;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }
    }
}
