/*
 * Gson binds a paged list of transaction rows: an envelope of code, message and data, with data
 * holding a rows list and a total. Each row carries identifiers (order id, serial code, template
 * id and name), integer codes for flags, machine, pay type, proceeds calculation and credit
 * status, three double amounts and two date or time values kept as text. Every class in the chain
 * implements Serializable, so a parsed reply or any part of it can go through Java serialization
 * as one object graph.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so DataDTO and RowsDTO must stay Serializable too; a field
 * of a non-serializable type anywhere in the chain makes writing the object throw
 * NotSerializableException.
 */
public class TradingListDTO implements Serializable {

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

    public static class DataDTO implements Serializable {

        /**
         * Gson fills an ArrayList, which is itself serializable and keeps the graph writable; a
         * list set through setRows must also be serializable for the whole reply to serialize.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Reported count from the reply, independent of rows.size(); 0 when the key is missing.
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
         * One transaction row; it must stay Serializable because DataDTO holds a list of these.
         */
        public static class RowsDTO implements Serializable{

            /**
             * isflagProceedsMonth, machineType, payType, proceedsCalculationType and
             * proceedsCreditStatus are raw integer codes with no mapping here. A missing key reads
             * as 0, so 0 cannot be taken as a real code without knowing what the reply means by
             * it.
             */
            @SerializedName("isflagProceedsMonth")
            private int isflagProceedsMonth;
            @SerializedName("machineType")
            private int machineType;
            /**
             * Amounts are doubles as sent, with no scaling or rounding, so 12.5 stays 12.5 while
             * sums may carry binary rounding error.
             */
            @SerializedName("merCappingFee")
            private double merCappingFee;
            @SerializedName("orderId")
            private String orderId;
            @SerializedName("payType")
            private int payType;
            @SerializedName("proceedsCalculationType")
            private int proceedsCalculationType;
            /**
             * Date and time fields are strings exactly as sent; nothing parses them, and null
             * means the key was absent or null.
             */
            @SerializedName("proceedsCreditDate")
            private String proceedsCreditDate;
            @SerializedName("proceedsCreditStatus")
            private int proceedsCreditStatus;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("transAmount")
            private double transAmount;
            /**
             * Read independently of transAmount; nothing here derives one from the other.
             */
            @SerializedName("transRealProfit")
            private double transRealProfit;
            @SerializedName("transTime")
            private String transTime;

            public int getIsflagProceedsMonth() {
                return isflagProceedsMonth;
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

            public int getProceedsCalculationType() {
                return proceedsCalculationType;
            }

            public String getProceedsCreditDate() {
                return proceedsCreditDate;
            }

            public int getProceedsCreditStatus() {
                return proceedsCreditStatus;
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

            public double getTransRealProfit() {
                return transRealProfit;
            }

            public String getTransTime() {
                return transTime;
            }

            public void setIsflagProceedsMonth(int isflagProceedsMonth) {
                this.isflagProceedsMonth = isflagProceedsMonth;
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

            public void setProceedsCalculationType(int proceedsCalculationType) {
                this.proceedsCalculationType = proceedsCalculationType;
            }

            public void setProceedsCreditDate(String proceedsCreditDate) {
                this.proceedsCreditDate = proceedsCreditDate;
            }

            public void setProceedsCreditStatus(int proceedsCreditStatus) {
                this.proceedsCreditStatus = proceedsCreditStatus;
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

            public void setTransRealProfit(double transRealProfit) {
                this.transRealProfit = transRealProfit;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }
        }
    }
}
