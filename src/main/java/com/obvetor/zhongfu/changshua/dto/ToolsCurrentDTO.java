/*
 * Gson binds a reply whose data is a JSON array of records, each holding from and to strings with
 * integer levels, a serial number, a time kept as text and an integer transfer type. Unlike the
 * paged replies with rows and total, the list itself is the payload.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolsCurrentDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Gson fills this with an ArrayList in array order; it is null, not empty, when the key is
     * absent, so check before iterating.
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

    /**
     * One record; its strings may each be null, while its ints default to 0.
     */
    public static class DataDTO {

        @SerializedName("from")
        private String from;
        /**
         * fromLevel, toLevel and transferType are primitives, so a missing key reads as 0, which a
         * caller cannot tell from a real 0.
         */
        @SerializedName("fromLevel")
        private int fromLevel;
        @SerializedName("serialNo")
        private String serialNo;
        @SerializedName("to")
        private String to;
        @SerializedName("toLevel")
        private int toLevel;
        /**
         * Kept as the raw string sent; nothing parses it, so its format is whatever the reply
         * carries.
         */
        @SerializedName("transferTime")
        private String transferTime;
        @SerializedName("transferType")
        private int transferType;

        public String getFrom() {
            return from;
        }

        public int getFromLevel() {
            return fromLevel;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getTo() {
            return to;
        }

        public int getToLevel() {
            return toLevel;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setFromLevel(int fromLevel) {
            this.fromLevel = fromLevel;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setToLevel(int toLevel) {
            this.toLevel = toLevel;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }
    }
}
