/*
 * Models a paged response whose rows carry text, int and double values under a top-level code and
 * message. Field names and JSON keys coincide, and @SerializedName pins the keys, so renaming a
 * Java field leaves parsing intact. All three levels are Serializable, so a parsed response can be
 * written out as one object graph. The key set matches PseudoActivationListVO, yet the two classes
 * are independent and neither can be assigned to the other.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID, the JVM derives the stream id from the class structure. Any field
 * change breaks reading of copies serialized before it.
 */
public class PseudoActivationVO implements Serializable {

    /**
     * Primitive, so a payload that omits code leaves 0 here.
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
     * rows may be null if the payload lacks the key, so check before looping. The List instance
     * held here must be serializable for the enclosing graph to serialize.
     */
    public static class DataDTO implements Serializable {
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
         * Each row is filled only from keys present in its JSON object. Missing strings stay null,
         * and missing numbers stay 0 or 0.0.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("assessEndTime")
            private String assessEndTime;
            @SerializedName("assessStartTime")
            private String assessStartTime;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * Binary floating point makes decimal amounts inexact: 1.1 * 3 gives
             * 3.3000000000000003. Round before showing totals built from this value.
             */
            @SerializedName("debitCardTransAmount")
            private double debitCardTransAmount;
            /**
             * int range ends at 2147483647. A JSON count such as 3000000000, or a fraction like
             * 2.5, makes Gson throw and abandons the whole response.
             */
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            /**
             * Kept as a bare int. No date conversion happens in this class.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Like the other double here, equality tests on this value need a tolerance, for
             * example Math.abs(a - b) < 0.005.
             */
            @SerializedName("stageReachStandardAmount")
            private double stageReachStandardAmount;
            @SerializedName("tposNum")
            private int tposNum;

            public String getAssessEndTime() {
                return assessEndTime;
            }

            public String getAssessStartTime() {
                return assessStartTime;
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

            public double getDebitCardTransAmount() {
                return debitCardTransAmount;
            }

            public int getEposNum() {
                return eposNum;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public String getSnCode() {
                return snCode;
            }

            public double getStageReachStandardAmount() {
                return stageReachStandardAmount;
            }

            public int getTposNum() {
                return tposNum;
            }

            public void setAssessEndTime(String assessEndTime) {
                this.assessEndTime = assessEndTime;
            }

            public void setAssessStartTime(String assessStartTime) {
                this.assessStartTime = assessStartTime;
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

            public void setDebitCardTransAmount(double debitCardTransAmount) {
                this.debitCardTransAmount = debitCardTransAmount;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStageReachStandardAmount(double stageReachStandardAmount) {
                this.stageReachStandardAmount = stageReachStandardAmount;
            }

            /**
             * Stores any int unchecked, negatives included; no setter in this class validates its
             * input.
             */
            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }
        }
    }
}
