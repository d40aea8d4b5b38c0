/*
 * Gson-mapped model of a paged list response with the same code, message and data wrapper as the
 * fee response. Its rows hold audit and create times, batch, owner, template, serial and status
 * fields. Unlike that model it does not implement Serializable, so Java serialization of it fails.
 * Absent keys leave status at 0 and every reference field null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purely a data holder: getters return the stored references and setters overwrite them without
 * checks.
 */
public class ZapplyDTO {

    /**
     * Stays 0 when the key is missing, the same as an explicit 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when data is absent or JSON null, so guard before reading rows or total.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so Gson can create it directly. Rows and total are set independently, with no
     * check that they agree.
     */
    public static class DataDTO {
        /**
         * Null if the key is missing, and an empty list for an empty array.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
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

        /**
         * Unlike the fee rows, machineType here is a String, and every time value is an unparsed
         * string.
         */
        public static class RowsDTO {
            @SerializedName("auditTime")
            private String auditTime;
            @SerializedName("batchId")
            private String batchId;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("machineType")
            private String machineType;
            /**
             * Typed Object, so Gson fills it with whatever shape the JSON has: a String, a Double
             * for any number, a Map for an object, a List for an array, or null.
             */
            @SerializedName("owner")
            private Object owner;
            @SerializedName("ownerName")
            private String ownerName;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            /**
             * Also typed Object, so callers must check its runtime type before casting, since a
             * cast to the wrong type throws ClassCastException.
             */
            @SerializedName("remark")
            private Object remark;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Raw int status, 0 when absent, with no mapping to named states here.
             */
            @SerializedName("status")
            private int status;

            public String getAuditTime() {
                return auditTime;
            }

            public String getBatchId() {
                return batchId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMachineType() {
                return machineType;
            }

            public Object getOwner() {
                return owner;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public Object getRemark() {
                return remark;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getStatus() {
                return status;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMachineType(String machineType) {
                this.machineType = machineType;
            }

            public void setOwner(Object owner) {
                this.owner = owner;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
