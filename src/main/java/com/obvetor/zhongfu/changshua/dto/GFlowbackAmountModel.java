/*
 * Decodes the data flow-back totals answer, which has the same shape as the profit totals: code
 * and message plus a data object with three sums. Its JSON keys differ, though, and each of them
 * contains Flow. Reusing FenRunstatisticalDTO for this answer would leave all three sums at 0.0,
 * because Gson matches fields only by those key names.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Data flow-back totals: all, already credited and still to be credited.
 */
public class GFlowbackAmountModel {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the server sends no data object.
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
         * All three sums are doubles filled as given; none is computed from the others here.
         */
        @SerializedName("totalFlowRealProfit")
        private double totalFlowRealProfit;
        @SerializedName("creditTotalFlowRealProfit")
        private double creditTotalFlowRealProfit;
        @SerializedName("toBeCreditTotalFlowRealProfit")
        private double toBeCreditTotalFlowRealProfit;

        public double getTotalFlowRealProfit() {
            return totalFlowRealProfit;
        }

        public double getCreditTotalFlowRealProfit() {
            return creditTotalFlowRealProfit;
        }

        public double getToBeCreditTotalFlowRealProfit() {
            return toBeCreditTotalFlowRealProfit;
        }

        public void setTotalFlowRealProfit(double totalFlowRealProfit) {
            this.totalFlowRealProfit = totalFlowRealProfit;
        }

        public void setCreditTotalFlowRealProfit(double creditTotalFlowRealProfit) {
            this.creditTotalFlowRealProfit = creditTotalFlowRealProfit;
        }

        public void setToBeCreditTotalFlowRealProfit(double toBeCreditTotalFlowRealProfit) {
            this.toBeCreditTotalFlowRealProfit = toBeCreditTotalFlowRealProfit;
        }
    }
}
