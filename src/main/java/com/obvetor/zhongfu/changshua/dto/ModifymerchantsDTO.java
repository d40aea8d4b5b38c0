/*
 * Maps a paged JSON response through Gson @SerializedName keys: an envelope of code, data and
 * message, where data holds a total count and a list of RowsDTO records. Each row carries partner
 * and direct identities, a merchant id and name, a machine type, a status, audit details, and
 * several cost and fee values. All three levels are plain beans with no checks. Missing numeric
 * keys read as 0, and missing references read as null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//代理改机dto

public class ModifymerchantsDTO {

    /**
     * Primitive int code, so a missing key reads as 0 and cannot be told apart from an explicit
     * zero.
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
     * Page wrapper that Gson fills from the total and rows keys of the data object.
     */
    public static class DataDTO {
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

        public static class RowsDTO {
            /**
             * agentCost and extractionFee are Strings, while the three apply costs below are
             * doubles. These two keep their text form and need parsing before any arithmetic.
             */
            @SerializedName("agentCost")
            private String agentCost;
            /**
             * auditTime and auditUserId are read as received, and no audit logic lives in this
             * class.
             */
            @SerializedName("auditTime")
            private String auditTime;
            @SerializedName("auditUserId")
            private String auditUserId;
            /**
             * copartnerCode, copartnerId and copartnerName are three independent Strings, and
             * nothing here checks that they refer to the same partner.
             */
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("createTime")
            private String createTime;
            /**
             * The three apply costs are primitive doubles. An absent key gives 0.0, and amounts
             * are held in binary floating point rather than as exact decimals.
             */
            @SerializedName("creditCardApplyCost")
            private double creditCardApplyCost;
            @SerializedName("debitCardApplyCost")
            private double debitCardApplyCost;
            @SerializedName("debitCardUpperLimitApplyCost")
            private double debitCardUpperLimitApplyCost;
            /**
             * directCode and directName are likewise stored independently of each other.
             */
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;
            @SerializedName("extractionFee")
            private String extractionFee;
            /**
             * id is a String here, unlike the int id in MerchantdetailsDTO.DataDTO, so it accepts
             * non-numeric values and is null when absent.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("machineType")
            private String machineType;
            /**
             * merId and merName are stored independently, and nothing pairs them.
             */
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            @SerializedName("remark")
            private String remark;
            /**
             * status is free text, with no enumeration or check in this class.
             */
            @SerializedName("status")
            private String status;

            public String getAgentCost() {
                return agentCost;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getAuditUserId() {
                return auditUserId;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getCreditCardApplyCost() {
                return creditCardApplyCost;
            }

            public double getDebitCardApplyCost() {
                return debitCardApplyCost;
            }

            public double getDebitCardUpperLimitApplyCost() {
                return debitCardUpperLimitApplyCost;
            }

            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getExtractionFee() {
                return extractionFee;
            }

            public String getId() {
                return id;
            }

            public String getMachineType() {
                return machineType;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public void setAgentCost(String agentCost) {
                this.agentCost = agentCost;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setAuditUserId(String auditUserId) {
                this.auditUserId = auditUserId;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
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

            public void setCreditCardApplyCost(double creditCardApplyCost) {
                this.creditCardApplyCost = creditCardApplyCost;
            }

            public void setDebitCardApplyCost(double debitCardApplyCost) {
                this.debitCardApplyCost = debitCardApplyCost;
            }

            public void setDebitCardUpperLimitApplyCost(double debitCardUpperLimitApplyCost) {
                this.debitCardUpperLimitApplyCost = debitCardUpperLimitApplyCost;
            }

            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setExtractionFee(String extractionFee) {
                this.extractionFee = extractionFee;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMachineType(String machineType) {
                this.machineType = machineType;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
