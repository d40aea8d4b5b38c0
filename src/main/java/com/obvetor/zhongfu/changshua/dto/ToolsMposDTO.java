/*
 * Gson binds a paged list reply: an envelope of code, message and data, where data holds the
 * page's rows and a total count. Each row holds an owner id and name, a template name and id, a
 * serial code and an activation time whose JSON type is left open. Callers walk code, then data,
 * then rows, null-checking each step, since absent objects stay null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolsMposDTO {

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
         * Null, not empty, when the key is missing; Gson otherwise builds an ArrayList in the
         * order sent.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * A separate number from the reply; nothing ties it to rows.size(), so use it, not the
         * list length, for an overall count. A missing key gives 0.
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
         * One row; all fields are references, so each may be null on its own.
         */
        public static class RowsDTO {

            /**
             * Declared as Object, so Gson stores whatever JSON type arrives: null stays null, a
             * string becomes a String, a number becomes a Double and an object becomes a map. Cast
             * only after an instanceof check.
             */
            @SerializedName("activationTime")
            private Object activationTime;
            @SerializedName("owner")
            private String owner;
            @SerializedName("ownerName")
            private String ownerName;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("snCode")
            private String snCode;

            public Object getActivationTime() {
                return activationTime;
            }

            public String getOwner() {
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

            public String getSnCode() {
                return snCode;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setOwner(String owner) {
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

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
