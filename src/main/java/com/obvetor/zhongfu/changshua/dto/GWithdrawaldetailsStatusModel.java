/*
 * Models a response whose data describes one withdrawal record: approval and processing status
 * codes, audit and arrival times, bank details, and applied, fee and real amounts. Both classes
 * implement Serializable and only hold values. code, approveStatus and status are boxed Integers
 * that read null until set, while the three amounts are primitive doubles that read 0.0.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;

public class GWithdrawaldetailsStatusModel implements Serializable {

    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        /**
         * approveStatus and status are separate codes set independently. Nothing here derives one
         * from the other or keeps them in step.
         */
        private Integer approveStatus;
        /**
         * auditTime and extractCashArrivalTime are Strings kept as received, with no date parsing.
         */
        private String auditTime;
        private String bankCode;
        private String bankName;
        /**
         * extractCash is a String while the amounts below are doubles, and it is neither converted
         * nor checked against them.
         */
        private String extractCash;
        /**
         * Amounts are binary doubles, so decimals such as 0.1 are not held exactly; for example
         * 0.1 + 0.2 == 0.3 is false in double arithmetic. Nothing here keeps the applied amount
         * equal to fee plus real amount, so any such check needs a tolerance.
         */
        private double extractCashApplyAmount;
        private String extractCashArrivalTime;
        private double extractCashFee;
        private double extractCashRealAmount;
        private String id;

        /**
         * serialNo is a String, so any leading zeros stay as received.
         */
        private String serialNo;
        private Integer status;


        public Integer getApproveStatus() {
            return approveStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getExtractCash() {
            return extractCash;
        }

        public double getExtractCashApplyAmount() {
            return extractCashApplyAmount;
        }

        public String getExtractCashArrivalTime() {
            return extractCashArrivalTime;
        }

        public double getExtractCashFee() {
            return extractCashFee;
        }

        public double getExtractCashRealAmount() {
            return extractCashRealAmount;
        }

        public String getId() {
            return id;
        }


        public String getSerialNo() {
            return serialNo;
        }

        public Integer getStatus() {
            return status;
        }

        public void setApproveStatus(Integer approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setExtractCash(String extractCash) {
            this.extractCash = extractCash;
        }

        public void setExtractCashApplyAmount(double extractCashApplyAmount) {
            this.extractCashApplyAmount = extractCashApplyAmount;
        }

        public void setExtractCashArrivalTime(String extractCashArrivalTime) {
            this.extractCashArrivalTime = extractCashArrivalTime;
        }

        public void setExtractCashFee(double extractCashFee) {
            this.extractCashFee = extractCashFee;
        }

        public void setExtractCashRealAmount(double extractCashRealAmount) {
            this.extractCashRealAmount = extractCashRealAmount;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
