/*
 * Describes the same nested reply layout as ActivityExpireListVO, field for field: a code and
 * message around a data block holding a total and a list of rows. Gson binds every field through
 * its @SerializedName key, and each row carries times as text, partner and template identifiers,
 * and several int counts. The outer class, DataDTO and RowsDTO all implement Serializable, so the
 * decoded tree can be passed through Java serialization as one unit.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level object. Java serialization of it also requires DataDTO and RowsDTO to be Serializable,
 * which both are.
 */
public class ActivityExpireVO implements Serializable {

    @SerializedName("code")
    private int code;
    /**
     * data is null when the key is missing or sent as null, so reading getData().getRows() needs a
     * null check at each step.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * message keeps the text exactly as sent. Gson also reads a JSON number here as its text, so
     * 200 becomes "200".
     */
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
     * Static nested holder for the list and its count; it holds no reference to the enclosing
     * reply.
     */
    public static class DataDTO implements Serializable {

        /**
         * Gson decodes each element into RowsDTO using the generic type on this field declaration.
         * A null element in the JSON array becomes a null entry in the list, so loops over rows
         * should expect it.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * total arrives independently of the rows list and is not checked against rows.size().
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
         * One decoded entry of the rows array. Its int fields default to 0 and its string fields
         * to null when their keys are absent.
         */
        public static class RowsDTO implements Serializable {

            @SerializedName("activityEndTime")
            private String activityEndTime;
            @SerializedName("activityStartTime")
            private String activityStartTime;
            /**
             * copartnerId, proceedsTemplateId and snCode are strings, so a quoted value such as
             * "007" keeps its leading zeros.
             */
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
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
             * residueDate is a whole number; a value such as 3.5 in the JSON makes Gson throw
             * instead of rounding.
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
             * Setters assign without validation, so any value set by hand replaces what Gson
             * decoded.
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
