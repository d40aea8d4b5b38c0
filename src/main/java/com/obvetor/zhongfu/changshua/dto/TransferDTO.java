/*
 * Gson binds a paged reply listing device rows: code and message wrap data, which holds a rows
 * list and a total. Each row has a serial code, a template name and id, and two fields, activation
 * time and owner, declared as Object so they accept any JSON type. Callers null-check data and
 * rows, then type-check those two fields before use.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferDTO {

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
         * Null, not empty, when the key is missing.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Reported count, not derived from rows; 0 when absent.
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
         * Rows here have no owner name, unlike ToolsMposDTO rows; if a reply includes one, Gson
         * drops the key.
         */
        public static class RowsDTO {

            /**
             * Any JSON type is accepted; a numeric value arrives as a Double, a string as a
             * String.
             */
            @SerializedName("activationTime")
            private Object activationTime;
            /**
             * Unlike the String owner in ToolsMposDTO rows, this is Object: a JSON string still
             * arrives as a String, but a number arrives as a Double, so a sent 1001 prints as
             * 1001.0 through toString(). Check the type before treating it as text.
             */
            @SerializedName("owner")
            private Object owner;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("snCode")
            private String snCode;

            public Object getActivationTime() {
                return activationTime;
            }

            public Object getOwner() {
                return owner;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setOwner(Object owner) {
                this.owner = owner;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
