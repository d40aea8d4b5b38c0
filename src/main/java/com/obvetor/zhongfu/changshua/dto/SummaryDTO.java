/*
 * Gson target for an envelope whose data is one object of three figures, read into fields through
 * the SerializedName keys. If data is absent or null, getData returns null, and the figures must
 * not be read without checking it.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Home page summary of this month: transaction amount, new merchants and machines.
 */
public class SummaryDTO {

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

    public static class DataDTO {

        /**
         * A double, so sums of amounts can show binary rounding when printed unformatted: 0.1 +
         * 0.2 prints as 0.30000000000000004.
         */
        @SerializedName("toMonthTransAmount")
        private double toMonthTransAmount;
        /**
         * Both counts are ints and default to 0 when their key is absent.
         */
        @SerializedName("toMonthMerNum")
        private int toMonthMerNum;
        @SerializedName("totalMonthSnNum")
        private int totalMonthSnNum;

        public double getToMonthTransAmount() {
            return toMonthTransAmount;
        }

        public int getToMonthMerNum() {
            return toMonthMerNum;
        }

        public int getTotalMonthSnNum() {
            return totalMonthSnNum;
        }

        public void setToMonthTransAmount(double toMonthTransAmount) {
            this.toMonthTransAmount = toMonthTransAmount;
        }

        public void setToMonthMerNum(int toMonthMerNum) {
            this.toMonthMerNum = toMonthMerNum;
        }

        public void setTotalMonthSnNum(int totalMonthSnNum) {
            this.totalMonthSnNum = totalMonthSnNum;
        }
    }
}
