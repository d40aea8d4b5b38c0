/*
 * Models a paged response of per-row records. Code and message sit at the top, data holds rows and
 * total, and each row mixes text, int and double fields. Gson reads each JSON key named in
 * @SerializedName into its field. Every nested level implements Serializable, so a full response
 * can go through Java serialization in one piece. PseudoActivationVO declares the same keys and
 * types but is a separate class, so a change here does not carry over to it.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Adding, removing or
 * retyping a field makes earlier serialized instances unreadable, failing with
 * InvalidClassException.
 */
public class PseudoActivationListVO implements Serializable {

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
     * Static nesting lets Gson and callers create DataDTO without an outer instance.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * rows stays null when the key is absent, so check it before iterating. total is kept as
         * sent, without regard to the list length.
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

        public static class RowsDTO implements Serializable {
            /**
             * The start and end times are plain strings. Nothing here parses either one or checks
             * that start comes before end.
             */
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
             * double stores the amount in binary floating point, so decimal values are
             * approximate: 0.1 + 0.2 sums to 0.30000000000000004. Round or format before display.
             */
            @SerializedName("debitCardTransAmount")
            private double debitCardTransAmount;
            /**
             * Counts are ints. An absent key leaves 0, and a fractional JSON value like 2.5 makes
             * parsing of the entire response fail.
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
             * Held as an int, not a date. Whatever whole number the payload sends is kept, and no
             * date logic runs here.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Follows the same floating-point rule as debitCardTransAmount. Compare two such
             * amounts with a tolerance or via BigDecimal rather than with ==.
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

            /**
             * Returns the primitive, so a missing key reads as 0.0, the same as a real zero
             * amount.
             */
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

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }
        }
    }
}
