/*
 * Decodes a wallet response. The envelope carries a code, a message and a data object. The data
 * object holds the ableExtractCash amount, the extractCashFee, lower and upper limits, acceptance
 * start and end times, the bank card number, name and icon link, a dayType, an isSettlementCard
 * int and a status. Gson maps every field through its @SerializedName key, and none of the classes
 * implements Serializable.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * data is null when the response has no "data" key, and code is then 0 unless its key was present.
 */
public class WalletInfoDTO {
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

    public static class DataDTO {
        /**
         * The amounts are doubles, so a JSON value such as 100.10 is held as the nearest binary
         * double, and a missing key reads as 0.0; formatting and comparison in the caller must
         * allow for both.
         */
        @SerializedName("ableExtractCash")
        private double ableExtractCash;
        /**
         * The acceptance start and end times are kept as raw strings; nothing here parses them or
         * checks that the start comes before the end.
         */
        @SerializedName("acceptanceEndTime")
        private String acceptanceEndTime;
        @SerializedName("acceptanceStartTime")
        private String acceptanceStartTime;
        @SerializedName("bankCardNo")
        private String bankCardNo;
        @SerializedName("bankIconUrl")
        private String bankIconUrl;
        @SerializedName("bankName")
        private String bankName;
        /**
         * dayType, isSettlementCard and status are bare int codes with no validation, and each
         * reads 0 when its key is absent.
         */
        @SerializedName("dayType")
        private int dayType;
        @SerializedName("extractCashFee")
        private double extractCashFee;
        /**
         * No check ties the two limits to each other or to ableExtractCash; a response with lower
         * 10.0 and upper 5.0 decodes unchanged, so any range check must happen in the caller.
         */
        @SerializedName("extractCashLowerLimit")
        private double extractCashLowerLimit;
        @SerializedName("extractCashUpperLimit")
        private double extractCashUpperLimit;
        @SerializedName("isSettlementCard")
        private int isSettlementCard;
        @SerializedName("status")
        private int status;

        public double getAbleExtractCash() {
            return ableExtractCash;
        }

        public String getAcceptanceEndTime() {
            return acceptanceEndTime;
        }

        public String getAcceptanceStartTime() {
            return acceptanceStartTime;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public int getDayType() {
            return dayType;
        }

        public double getExtractCashFee() {
            return extractCashFee;
        }

        public double getExtractCashLowerLimit() {
            return extractCashLowerLimit;
        }

        public double getExtractCashUpperLimit() {
            return extractCashUpperLimit;
        }

        public int getIsSettlementCard() {
            return isSettlementCard;
        }

        public int getStatus() {
            return status;
        }

        public void setAbleExtractCash(double ableExtractCash) {
            this.ableExtractCash = ableExtractCash;
        }

        public void setAcceptanceEndTime(String acceptanceEndTime) {
            this.acceptanceEndTime = acceptanceEndTime;
        }

        public void setAcceptanceStartTime(String acceptanceStartTime) {
            this.acceptanceStartTime = acceptanceStartTime;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDayType(int dayType) {
            this.dayType = dayType;
        }

        public void setExtractCashFee(double extractCashFee) {
            this.extractCashFee = extractCashFee;
        }

        public void setExtractCashLowerLimit(double extractCashLowerLimit) {
            this.extractCashLowerLimit = extractCashLowerLimit;
        }

        public void setExtractCashUpperLimit(double extractCashUpperLimit) {
            this.extractCashUpperLimit = extractCashUpperLimit;
        }

        public void setIsSettlementCard(int isSettlementCard) {
            this.isSettlementCard = isSettlementCard;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
