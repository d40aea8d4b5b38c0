/*
 * Wraps the cash-summary answer in the code, message and data layout. The two amounts sit in the
 * nested DataDTO, and getData() stays null until setData is called.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;

/**
 * Cash summary of the transaction details: credited and paid out.
 */
public class GTransationModel implements Serializable {

    private int code;
    private String message;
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

    public static class DataDTO implements Serializable {

        /**
         * Doubles, so sums pick up binary rounding error: 0.1 plus 0.2 gives 0.30000000000000004.
         * Round or format before display or equality checks. A missing amount reads as 0.0.
         */
        private double creditAmount;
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
