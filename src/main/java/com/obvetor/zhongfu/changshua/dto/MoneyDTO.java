/*
 * Decodes the transaction amounts of a machine: code and message on top, and under data the month
 * sum and the running total as doubles. The two sums are stored as the server sends them. Nothing
 * here checks that the month sum stays within the total.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Transaction amounts of one machine: this month and in total.
 */
public class MoneyDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when data is absent, so check getData() before reading its sums.
     */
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

    public static class DataDTO {

        /**
         * Reads 0.0 when the key is missing, the same value as a month with no transactions.
         */
        @SerializedName("oneMonthTransAmount")
        private double oneMonthTransAmount;
        @SerializedName("totalTransAmount")
        private double totalTransAmount;

        public double getOneMonthTransAmount() {
            return oneMonthTransAmount;
        }

        public double getTotalTransAmount() {
            return totalTransAmount;
        }

        public void setOneMonthTransAmount(double oneMonthTransAmount) {
            this.oneMonthTransAmount = oneMonthTransAmount;
        }

        public void setTotalTransAmount(double totalTransAmount) {
            this.totalTransAmount = totalTransAmount;
        }
    }
}
