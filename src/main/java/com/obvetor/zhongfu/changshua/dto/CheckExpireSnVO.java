/*
 * Holds only nested types: the outer class and DataDTO declare no fields, and everything lives in
 * RowsDTO. A RowsDTO row carries a partner's id, name, phone and head icon, two int counts
 * (eposNum and tposNum), and then the same machine fields that CheckExpireSnListVO's rows use.
 * Gson fills each field through its SerializedName key, and any key missing from a row leaves the
 * field at null or 0.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Rows of partners with machines whose activity period is about to end; only the row type is used.
 */
public class CheckExpireSnVO {

    /**
     * Declares no fields, so parsing an answer into this type would keep no rows; only RowsDTO
     * carries data.
     */
    public static class DataDTO {

        /**
         * A single row, so the partner fields repeat on every row that belongs to the same
         * partner.
         */
        public static class RowsDTO {

            /**
             * The partner id is kept as a String, unlike the int counts below.
             */
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * Image URL as parsed; may be null.
             */
            @SerializedName("headIcon")
            private String headIcon;
            /**
             * The two counts are ints and read as 0 when their keys are missing.
             */
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("tposNum")
            private int tposNum;
            @SerializedName("snCode")
            private String snCode;
            /**
             * The machine fields from here on match those of CheckExpireSnListVO's rows key for
             * key, so a change to one list's JSON has to be made in both classes.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("stageMark")
            private int stageMark;
            @SerializedName("activityStartTime")
            private String activityStartTime;
            @SerializedName("activityEndTime")
            private String activityEndTime;
            /**
             * Must be a whole number in the JSON, or parsing fails.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("stageReachStandardAmount")
            private double stageReachStandardAmount;
            /**
             * Parsed as a double, so the value should be formatted before it is displayed.
             */
            @SerializedName("machineTransAmount")
            private double machineTransAmount;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getEposNum() {
                return eposNum;
            }

            public int getTposNum() {
                return tposNum;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public int getStageMark() {
                return stageMark;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public double getStageReachStandardAmount() {
                return stageReachStandardAmount;
            }

            public double getMachineTransAmount() {
                return machineTransAmount;
            }

            /**
             * The setters only assign and do no checking, so a row built by hand can hold any
             * value.
             */
            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setStageMark(int stageMark) {
                this.stageMark = stageMark;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setStageReachStandardAmount(double stageReachStandardAmount) {
                this.stageReachStandardAmount = stageReachStandardAmount;
            }

            public void setMachineTransAmount(double machineTransAmount) {
                this.machineTransAmount = machineTransAmount;
            }
        }
    }
}
