/*
 * Gson-mapped model of a paged response with three levels. The top level holds a code, a message
 * and a data object. The data object holds a total count and a list of rows. Each row carries fee,
 * amount, profit, order, device and status fields under the JSON keys named in its annotations.
 * Each level implements Serializable, so a parsed response can go through Java serialization as
 * one object graph. Nothing here checks or converts values, and absent keys leave numbers at 0 and
 * references at null, so readers must check data and rows before use.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder with no logic. The SerializedName keys, not the Java field names, decide which JSON
 * keys Gson reads and writes, so renaming a field keeps the mapping but changing a key breaks it.
 */
public class WithdrawalfeeDTO implements Serializable {

    /**
     * Stays 0 when the key is missing, so a missing code cannot be told apart from an explicit 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the response has no data key or sends JSON null, so check it before calling
     * getData().getRows().
     */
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
     * Static nested, so Gson can build it without an outer instance. It must also be Serializable,
     * or serializing the outer object throws NotSerializableException.
     */
    public static class DataDTO implements Serializable {
        /**
         * Null when the key is absent, while an empty JSON array gives an empty list, so code that
         * walks the rows must handle both.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Read separately from rows, and nothing here checks that it equals rows.size(), so a page
         * may hold fewer rows than total.
         */
        @SerializedName("total")
        private int total;

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * object's rows.
         */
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
         * One record per JSON row. Money-like values are doubles, so a value such as 12.5 parses
         * as is. Flags, types and statuses stay raw ints, with no mapping to named values here.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("extractionFee")
            private double extractionFee;
            @SerializedName("isflagWithdrawalMonth")
            private int isflagWithdrawalMonth;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merCappingFee")
            private double merCappingFee;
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
            @SerializedName("transAmount")
            private double transAmount;
            /**
             * Time and date fields keep the strings as sent, unparsed, so any formatting or
             * comparison happens in the caller.
             */
            @SerializedName("transTime")
            private String transTime;
            @SerializedName("withdrawalCalculationType")
            private int withdrawalCalculationType;
            @SerializedName("withdrawalCreditDate")
            private String withdrawalCreditDate;
            @SerializedName("withdrawalCreditStatus")
            private int withdrawalCreditStatus;
            /**
             * Like the other double fields, it defaults to 0.0 when absent, which cannot be told
             * apart from a real zero.
             */
            @SerializedName("withdrawalRealProfit")
            private double withdrawalRealProfit;

            public double getExtractionFee() {
                return extractionFee;
            }

            public int getIsflagWithdrawalMonth() {
                return isflagWithdrawalMonth;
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

            public int getWithdrawalCalculationType() {
                return withdrawalCalculationType;
            }

            public String getWithdrawalCreditDate() {
                return withdrawalCreditDate;
            }

            public int getWithdrawalCreditStatus() {
                return withdrawalCreditStatus;
            }

            public double getWithdrawalRealProfit() {
                return withdrawalRealProfit;
            }

            public void setExtractionFee(double extractionFee) {
                this.extractionFee = extractionFee;
            }

            public void setIsflagWithdrawalMonth(int isflagWithdrawalMonth) {
                this.isflagWithdrawalMonth = isflagWithdrawalMonth;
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

            public void setWithdrawalCalculationType(int withdrawalCalculationType) {
                this.withdrawalCalculationType = withdrawalCalculationType;
            }

            public void setWithdrawalCreditDate(String withdrawalCreditDate) {
                this.withdrawalCreditDate = withdrawalCreditDate;
            }

            public void setWithdrawalCreditStatus(int withdrawalCreditStatus) {
                this.withdrawalCreditStatus = withdrawalCreditStatus;
            }

            public void setWithdrawalRealProfit(double withdrawalRealProfit) {
                this.withdrawalRealProfit = withdrawalRealProfit;
            }
        }
    }
}
