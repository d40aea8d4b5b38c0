/*
 * Holds one decoded JSON response in three nested levels. The top level is an envelope with a
 * numeric code, a message and a data object. The data object holds a list of rows and a separate
 * total. Each row is a flat record of ids, names, raw time strings, int type codes and a status.
 * Gson fills every field through its @SerializedName key, and these keys match the field names one
 * for one. All three classes implement Serializable, and Gson builds List fields as ArrayList,
 * which is serializable too, so a whole decoded response can go through Java serialization.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A missing "code" key leaves code at 0, and a missing "message" or "data" key leaves that field
 * null, so callers must check data for null before reading rows.
 */
public class UnbundrecordDTO implements Serializable {
    @SerializedName("code")
    private int code;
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
     * rows and total are decoded independently, and nothing here ties total to rows.size(); a body
     * with 10 rows and total 57 keeps both numbers exactly as given.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * object, and it is null when the "rows" key was absent.
         */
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
         * One record per list entry. createTime, smsTime and unbindTime stay as the raw JSON
         * strings and are not parsed here, so any formatting, ordering or comparison of times
         * happens in the caller.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("createTime")
            private String createTime;
            /**
             * id and templateId are ints while copartnerId, operatorId and proceedsTemplateId are
             * strings; a non-numeric value under an int key makes Gson throw JsonSyntaxException
             * for the whole response, so a type change on the server side needs the matching
             * change here.
             */
            @SerializedName("id")
            private int id;
            /**
             * machineType, operatorSys, operatorType and status are plain int codes with no
             * checks; a key absent from the row decodes as 0, which cannot be told apart from a
             * real 0.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merMobile")
            private String merMobile;
            @SerializedName("merName")
            private String merName;
            @SerializedName("operatorId")
            private String operatorId;
            @SerializedName("operatorName")
            private String operatorName;
            @SerializedName("operatorSys")
            private int operatorSys;
            @SerializedName("operatorType")
            private int operatorType;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("smsTime")
            private String smsTime;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("status")
            private int status;
            @SerializedName("templateId")
            private int templateId;
            @SerializedName("unbindTime")
            private String unbindTime;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getMerMobile() {
                return merMobile;
            }

            public String getMerName() {
                return merName;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public int getOperatorSys() {
                return operatorSys;
            }

            public int getOperatorType() {
                return operatorType;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getSmsTime() {
                return smsTime;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getStatus() {
                return status;
            }

            public int getTemplateId() {
                return templateId;
            }

            public String getUnbindTime() {
                return unbindTime;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerMobile(String merMobile) {
                this.merMobile = merMobile;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setOperatorSys(int operatorSys) {
                this.operatorSys = operatorSys;
            }

            public void setOperatorType(int operatorType) {
                this.operatorType = operatorType;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setSmsTime(String smsTime) {
                this.smsTime = smsTime;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTemplateId(int templateId) {
                this.templateId = templateId;
            }

            public void setUnbindTime(String unbindTime) {
                this.unbindTime = unbindTime;
            }
        }
    }
}
