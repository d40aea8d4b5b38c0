/*
 * Gson model of the monthly bill summary: a code and message wrapper around a DataDTO that holds
 * the credited amount and the paid-out amount as doubles. A missing amount key reads as 0.0, and
 * getData is null when there is no data object.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Bill summary of a month: money credited and paid out.
 */
public class BillInDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The two amounts are parsed separately, and nothing here derives a balance from them.
     */
    public static class DataDTO {

        @SerializedName("creditAmount")
        private double creditAmount;
        @SerializedName("payOutAmount")
        private double payOutAmount;

        public double getCreditAmount() {
            return creditAmount;
        }

        public double getPayOutAmount() {
            return payOutAmount;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setPayOutAmount(double payOutAmount) {
            this.payOutAmount = payOutAmount;
        }
    }
}
