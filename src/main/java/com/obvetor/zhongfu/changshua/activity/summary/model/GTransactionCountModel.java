/*
 * Holds a server answer whose payload is a transaction total: the summed amount as a double and
 * the count as an int, both in the nested DataBean.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

/**
 * Transaction totals: amount and number of transactions.
 */
public class GTransactionCountModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * As a double the amount keeps no trailing zeros, so 12.30 reads back as 12.3 and display
         * code must format it to two places.
         */
        private double sumTransAmount;
        private int transNum;

        public double getSumTransAmount() {
            return sumTransAmount;
        }

        public int getTransNum() {
            return transNum;
        }

        public void setSumTransAmount(double sumTransAmount) {
            this.sumTransAmount = sumTransAmount;
        }

        public void setTransNum(int transNum) {
            this.transNum = transNum;
        }
    }
}
