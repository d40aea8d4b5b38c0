/*
 * Decodes the profit totals answer: Gson maps code and message at the top and the three sums under
 * data. The three amounts come straight from the server. Nothing here checks that the total equals
 * credited plus to-be-credited.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Profit totals of a profit list: all, already credited and still to be credited.
 */
public class FenRunstatisticalDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer carries no data object, so check it before reading the sums.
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
         * Amounts are doubles, so a JSON value such as 12.5 is read as is. A missing key reads as
         * 0.0, which cannot be told apart from a real zero total.
         */
        @SerializedName("totalRealProfit")
        private double totalRealProfit;
        @SerializedName("creditTotalRealProfit")
        private double creditTotalRealProfit;
        @SerializedName("toBeCreditTotalRealProfit")
        private double toBeCreditTotalRealProfit;

        public double getTotalRealProfit() {
            return totalRealProfit;
        }

        public double getCreditTotalRealProfit() {
            return creditTotalRealProfit;
        }

        public double getToBeCreditTotalRealProfit() {
            return toBeCreditTotalRealProfit;
        }

        public void setTotalRealProfit(double totalRealProfit) {
            this.totalRealProfit = totalRealProfit;
        }

        public void setCreditTotalRealProfit(double creditTotalRealProfit) {
            this.creditTotalRealProfit = creditTotalRealProfit;
        }

        public void setToBeCreditTotalRealProfit(double toBeCreditTotalRealProfit) {
            this.toBeCreditTotalRealProfit = toBeCreditTotalRealProfit;
        }
    }
}
