/*
 * Holds one decoded answer of the machine transfer list. Gson fills code and message, and data
 * wraps one page of rows plus a total count. Callers reach each transfer record through
 * getData().getRows(). Each row gives the first and last serial code of a range, a machine count,
 * a receiver id, a time text and a type. Every field is matched to its JSON key by
 * @SerializedName, so renaming a Java field keeps parsing intact, while changing an annotation
 * string breaks it.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of machine transfer records; transferType 1, 2 or 3 names the kind of transfer.
 */
public class CurrentDTO {

    /**
     * Status of the answer; if the key is absent, Gson leaves it at 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the JSON has no data key, so check it before calling getRows().
     */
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

    public static class DataDTO {

        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Count that the server reports next to the page. Rows holds only the records of this
         * page, so its size can be smaller than total.
         */
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsDTO {

            @SerializedName("startSnCode")
            private String startSnCode;
            @SerializedName("endSnCode")
            private String endSnCode;
            /**
             * Number of machines, read on its own; this class does not derive it from the start
             * and end serial codes.
             */
            @SerializedName("machineNum")
            private int machineNum;
            @SerializedName("toId")
            private String toId;
            /**
             * Kept as the raw JSON text; no date parsing happens here.
             */
            @SerializedName("transferTime")
            private String transferTime;
            /**
             * Stays 0 if the key is missing, which matches none of the three kinds.
             */
            @SerializedName("transferType")
            private int transferType;

            public String getStartSnCode() {
                return startSnCode;
            }

            public String getEndSnCode() {
                return endSnCode;
            }

            public int getMachineNum() {
                return machineNum;
            }

            public String getToId() {
                return toId;
            }

            public String getTransferTime() {
                return transferTime;
            }

            public int getTransferType() {
                return transferType;
            }

            public void setStartSnCode(String startSnCode) {
                this.startSnCode = startSnCode;
            }

            public void setEndSnCode(String endSnCode) {
                this.endSnCode = endSnCode;
            }

            public void setMachineNum(int machineNum) {
                this.machineNum = machineNum;
            }

            public void setToId(String toId) {
                this.toId = toId;
            }

            public void setTransferTime(String transferTime) {
                this.transferTime = transferTime;
            }

            public void setTransferType(int transferType) {
                this.transferType = transferType;
            }
        }
    }
}
