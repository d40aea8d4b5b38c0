/*
 * Holds a code, a message and one DataBean of four totals: a double resultsSummaryNum and three
 * Integer counts. Nothing is derived here; each value is whatever its setter last received.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;

public class GResultsSummaryModel implements Serializable {

    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * A primitive double, so it reads 0.0 when unset and can carry fractional values. Binary
         * floating point can't hold most decimal fractions exactly, for example 0.1 + 0.2 gives
         * 0.30000000000000004, so round it when formatting for display.
         */
        private double resultsSummaryNum;
        /**
         * The three counts are boxed Integers and read null until set, unlike resultsSummaryNum,
         * which defaults to 0.0.
         */
        private Integer activityMachineNum;
        private Integer merchantNum;
        private Integer copartnerNum;

        public double getResultsSummaryNum() {
            return resultsSummaryNum;
        }

        public Integer getActivityMachineNum() {
            return activityMachineNum;
        }

        public Integer getMerchantNum() {
            return merchantNum;
        }

        public Integer getCopartnerNum() {
            return copartnerNum;
        }

        public void setResultsSummaryNum(double resultsSummaryNum) {
            this.resultsSummaryNum = resultsSummaryNum;
        }

        public void setActivityMachineNum(Integer activityMachineNum) {
            this.activityMachineNum = activityMachineNum;
        }

        public void setMerchantNum(Integer merchantNum) {
            this.merchantNum = merchantNum;
        }

        public void setCopartnerNum(Integer copartnerNum) {
            this.copartnerNum = copartnerNum;
        }
    }
}
