/*
 * Models a JSON reply for Gson in which a code and message wrap a data block with a total and a
 * list of transaction rows. Each row mixes double amounts, int codes and string identifiers and
 * times, all bound through @SerializedName keys. Every level implements Serializable, so the
 * decoded reply can be carried whole through Java serialization.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer reply. Absent keys give code 0 and null data and message.
 */
public class AllowancesDTO implements Serializable {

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
     * Data block. The rows list and the total are filled independently, and nothing ties the total
     * to the list size.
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
         * One transaction entry. Amounts are doubles, flags and categories are ints, and times and
         * identifiers are strings.
         */
        public static class RowsDTO implements Serializable {

            /**
             * allowanceRealProfit, merCappingFee and transAmount are doubles. Gson accepts a JSON
             * integer or decimal here, so 100 and 100.00 both read as 100.0, and an absent key
             * reads as 0.0.
             */
            @SerializedName("allowanceRealProfit")
            private double allowanceRealProfit;
            /**
             * calculationType, creditStatus, machineType and payType are bare int codes, and no
             * constants or checks here limit their values. A 0 may also mean the key was absent.
             */
            @SerializedName("calculationType")
            private int calculationType;
            /**
             * creditDate and transTime are kept as the raw strings sent, with no parsing, so their
             * format is whatever the server used.
             */
            @SerializedName("creditDate")
            private String creditDate;
            @SerializedName("creditStatus")
            private int creditStatus;
            /**
             * Held as an int rather than a boolean, so a JSON 0 or 1 decodes normally but a JSON
             * true or false makes Gson fail.
             */
            @SerializedName("isflagAllowanceMonth")
            private int isflagAllowanceMonth;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merCappingFee")
            private double merCappingFee;
            /**
             * orderId is a string, so long numeric ids keep every digit instead of passing through
             * a number type.
             */
            @SerializedName("orderId")
            private String orderId;
            @SerializedName("payType")
            private int payType;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;
            /**
             * transAmount stays as the nearest binary double to the sent value, so how many
             * decimals appear depends on how it is formatted for display.
             */
            @SerializedName("transAmount")
            private double transAmount;
            @SerializedName("transTime")
            private String transTime;

            public double getAllowanceRealProfit() {
                return allowanceRealProfit;
            }

            public int getCalculationType() {
                return calculationType;
            }

            public String getCreditDate() {
                return creditDate;
            }

            public int getCreditStatus() {
                return creditStatus;
            }

            public int getIsflagAllowanceMonth() {
                return isflagAllowanceMonth;
            }

            public int getMachineType() {
                return machineType;
            }

            public double getMerCappingFee() {
                return merCappingFee;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getPayType() {
                return payType;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getSnCode() {
                return snCode;
            }

            public double getTransAmount() {
                return transAmount;
            }

            public String getTransTime() {
                return transTime;
            }

            /**
             * Setters store values unchecked. A negative amount or an unknown code is accepted as
             * given.
             */
            public void setAllowanceRealProfit(double allowanceRealProfit) {
                this.allowanceRealProfit = allowanceRealProfit;
            }

            public void setCalculationType(int calculationType) {
                this.calculationType = calculationType;
            }

            public void setCreditDate(String creditDate) {
                this.creditDate = creditDate;
            }

            public void setCreditStatus(int creditStatus) {
                this.creditStatus = creditStatus;
            }

            public void setIsflagAllowanceMonth(int isflagAllowanceMonth) {
                this.isflagAllowanceMonth = isflagAllowanceMonth;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerCappingFee(double merCappingFee) {
                this.merCappingFee = merCappingFee;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTransAmount(double transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }
        }
    }
}
