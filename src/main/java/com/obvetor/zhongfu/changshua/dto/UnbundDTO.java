/*
 * Gson binds a paged reply of device rows: code and message wrap data, which holds a rows list and
 * a total. Each row keeps a serial code, a merchant name, a template name and an int type as typed
 * fields, while seven others, three statuses, three times and a subordinate value, are declared as
 * Object and take whatever JSON type arrives. Callers read code, then data, then rows, and must
 * inspect the runtime type of each Object field before casting.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnbundDTO {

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

    public static class DataDTO {

        /**
         * Null, not empty, when the key is missing; otherwise an ArrayList in the order sent.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Reported count independent of rows.size(); 0 when absent.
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

        /**
         * One row; the Object fields let parsing succeed whatever JSON shape arrives for them, at
         * the cost of casts in callers.
         */
        public static class RowsDTO {

            /**
             * Gson maps Object fields by JSON type: a number becomes a Double, so a status sent as
             * 1 reads back as 1.0 and a cast to Integer throws ClassCastException. Use ((Number)
             * value).intValue() after an instanceof Number check; a string stays a String and true
             * or false becomes a Boolean.
             */
            @SerializedName("activateStatus")
            private Object activateStatus;
            @SerializedName("activationTime")
            private Object activationTime;
            /**
             * Times are not parsed: a string stays a String, while a number arrives as a Double,
             * exact for integers up to 2^53, so convert with longValue() rather than casting.
             */
            @SerializedName("activityEndTime")
            private Object activityEndTime;
            @SerializedName("createTime")
            private Object createTime;
            @SerializedName("dueStatus")
            private Object dueStatus;
            @SerializedName("inventoryStatus")
            private Object inventoryStatus;
            /**
             * Typed String; null when absent.
             */
            @SerializedName("merName")
            private String merName;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("snCode")
            private String snCode;
            /**
             * May arrive as a scalar, an object (as a map) or an array (as a List); Gson decides
             * at parse time, so code must branch on the runtime type.
             */
            @SerializedName("subordinate")
            private Object subordinate;
            /**
             * A primitive int, so a missing key gives 0; no mapping of its values exists here.
             */
            @SerializedName("type")
            private int type;

            public Object getActivateStatus() {
                return activateStatus;
            }

            public Object getActivationTime() {
                return activationTime;
            }

            public Object getActivityEndTime() {
                return activityEndTime;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getDueStatus() {
                return dueStatus;
            }

            public Object getInventoryStatus() {
                return inventoryStatus;
            }

            public String getMerName() {
                return merName;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getSnCode() {
                return snCode;
            }

            public Object getSubordinate() {
                return subordinate;
            }

            /**
             * Returns 0 both for a sent 0 and for a missing key.
             */
            public int getType() {
                return type;
            }

            public void setActivateStatus(Object activateStatus) {
                this.activateStatus = activateStatus;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setActivityEndTime(Object activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDueStatus(Object dueStatus) {
                this.dueStatus = dueStatus;
            }

            public void setInventoryStatus(Object inventoryStatus) {
                this.inventoryStatus = inventoryStatus;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setSubordinate(Object subordinate) {
                this.subordinate = subordinate;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
