/*
 * Models a JSON reply for Gson: an outer object with a numeric code, a message text and a data
 * block, where the data block holds a total count and a list of row objects. Gson writes the
 * private fields directly through their @SerializedName keys and does not call the setters, so the
 * accessors serve code that reads or builds these objects by hand. All three levels implement
 * Serializable, so a whole decoded reply can be written out with Java serialization.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope. A key missing from the JSON leaves code at 0 and data and message at null, so
 * callers must null-check data before reaching rows.
 */
public class ActivityExpireListVO implements Serializable {

    /**
     * code is a primitive int, so an absent key or a JSON null reads back as 0, which looks the
     * same as a sent 0. A fractional value such as 1.5 makes Gson throw, while 1.0 is accepted as
     * 1.
     */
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
     * Declared static so it needs no enclosing ActivityExpireListVO instance, which lets Gson
     * create it on its own.
     */
    public static class DataDTO implements Serializable {

        /**
         * rows is null when the key is absent and an empty list when the JSON sends []. Gson fills
         * it with an ArrayList, which keeps the reply Java-serializable.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * total is copied as sent and never recomputed from rows, so it can differ from
         * rows.size(); for example, a list of 10 rows may arrive with total 57.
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
         * One object per entry of the rows array. The start and end times stay as the raw strings
         * from the JSON, with no parsing or format check here.
         */
        public static class RowsDTO implements Serializable {

            @SerializedName("activityEndTime")
            private String activityEndTime;
            @SerializedName("activityStartTime")
            private String activityStartTime;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * eposNum, tposNum, residueDate and type are ints that default to 0 when absent, so a
             * 0 read here does not show whether the server sent it.
             */
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("owner")
            private String owner;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            /**
             * residueDate is an int count, not a date value. A quoted number such as "12" is still
             * accepted because Gson reads numeric strings into int fields, but non-numeric text
             * makes parsing fail.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("tposNum")
            private int tposNum;
            @SerializedName("type")
            private int type;

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public int getEposNum() {
                return eposNum;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getOwner() {
                return owner;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getTposNum() {
                return tposNum;
            }

            public int getType() {
                return type;
            }

            /**
             * Each setter only stores its argument with no checks, so null, an empty string or any
             * int is kept as given.
             */
            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
