/*
 * Decodes the frozen amounts answer: code and message at the top, and under data three sums read
 * as doubles. Gson sets each field through its @SerializedName key, so a key the server leaves out
 * reads as 0.0 rather than causing a failure.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Frozen amounts: still to be paid, paid and thawed.
 */
public class FreezeDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null if the data key is absent, so getData() needs a null check before its getters are used.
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

        @SerializedName("amountToBePaid")
        private double amountToBePaid;
        @SerializedName("amountPaid")
        private double amountPaid;
        /**
         * Thawed sum, kept separate from the paid and to-be-paid sums; this class does no
         * arithmetic among them.
         */
        @SerializedName("amountThaw")
        private double amountThaw;

        public double getAmountToBePaid() {
            return amountToBePaid;
        }

        public double getAmountPaid() {
            return amountPaid;
        }

        public double getAmountThaw() {
            return amountThaw;
        }

        public void setAmountToBePaid(double amountToBePaid) {
            this.amountToBePaid = amountToBePaid;
        }

        public void setAmountPaid(double amountPaid) {
            this.amountPaid = amountPaid;
        }

        public void setAmountThaw(double amountThaw) {
            this.amountThaw = amountThaw;
        }
    }
}
