/*
 * Gson target for an envelope whose data is a list of SN ranges, each read from the keys
 * startSnCode and endSnCode.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * SN ranges of the selected machines; the list is handed on to the next screen, so it is
 * Serializable.
 */
public class ToolsSnCodeDTO {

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

    /**
     * Its only fields are Strings, which are Serializable themselves, so Java serialization needs
     * no extra handling. No serialVersionUID is declared, so the JVM computes one from the class
     * shape, and changing the fields changes that id.
     */
    public static class DataDTO implements Serializable {

        /**
         * SN codes stay strings, so leading zeros survive; 00123 is not turned into 123.
         */
        @SerializedName("startSnCode")
        private String startSnCode;
        @SerializedName("endSnCode")
        private String endSnCode;

        public String getStartSnCode() {
            return startSnCode;
        }

        public String getEndSnCode() {
            return endSnCode;
        }

        public void setStartSnCode(String startSnCode) {
            this.startSnCode = startSnCode;
        }

        public void setEndSnCode(String endSnCode) {
            this.endSnCode = endSnCode;
        }
    }
}
