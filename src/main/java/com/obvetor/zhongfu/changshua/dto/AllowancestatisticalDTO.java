/*
 * Gson model of the allowance statistics answer: a code and message wrapper around a DataDTO that
 * holds three allowance totals as doubles. Gson fills each field through its SerializedName key,
 * and the getters only return what was parsed. A key missing from the JSON leaves a number at 0
 * and an object at null, so getData can return null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Allowance totals: all, already credited and still to be credited.
 */
public class AllowancestatisticalDTO {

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
     * The three totals are parsed independently, and nothing here checks that the credited and
     * to-be-credited parts add up to the total.
     */
    public static class DataDTO {

        /**
         * Parsed as a double, so the value may carry binary rounding and should be formatted to a
         * fixed number of decimals before it is shown.
         */
        @SerializedName("totalAllowanceRealProfit")
        private double totalAllowanceRealProfit;
        @SerializedName("creditTotalAllowanceRealProfit")
        private double creditTotalAllowanceRealProfit;
        @SerializedName("toBeCreditTotalAllowanceRealProfit")
        private double toBeCreditTotalAllowanceRealProfit;

        public double getTotalAllowanceRealProfit() {
            return totalAllowanceRealProfit;
        }

        public double getCreditTotalAllowanceRealProfit() {
            return creditTotalAllowanceRealProfit;
        }

        public double getToBeCreditTotalAllowanceRealProfit() {
            return toBeCreditTotalAllowanceRealProfit;
        }

        public void setTotalAllowanceRealProfit(double totalAllowanceRealProfit) {
            this.totalAllowanceRealProfit = totalAllowanceRealProfit;
        }

        public void setCreditTotalAllowanceRealProfit(double creditTotalAllowanceRealProfit) {
            this.creditTotalAllowanceRealProfit = creditTotalAllowanceRealProfit;
        }

        public void setToBeCreditTotalAllowanceRealProfit(double toBeCreditTotalAllowanceRealProfit) {
            this.toBeCreditTotalAllowanceRealProfit = toBeCreditTotalAllowanceRealProfit;
        }
    }
}
