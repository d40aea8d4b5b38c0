/*
 * Carries a status code, a message and a single DataBean of totals, with no list or paging. The
 * envelope fields are boxed and start null. The totals are primitive and start at 0.0, so a total
 * that was never set reads as zero rather than as missing.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;

/**
 * Holds three profit totals under the same names as the GStandardCashBackModel row fields. Here
 * all of them are double.
 */
public class GStandardCashBackTotalModel implements Serializable {

    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload object. Every field is a primitive double, so no getter here can return null.
     */
    public static class DataBean implements Serializable {
        /**
         * Primitive here, while the row field of the same name in GStandardCashBackModel is a
         * boxed Double. Copying a null row value into this setter would throw NullPointerException
         * on unboxing.
         */
        private double creditStageRealProfit;
        private double toBeCreditStageRealProfit;
        private double totalStageRealProfit;

        public double getCreditStageRealProfit() {
            return creditStageRealProfit;
        }

        public double getToBeCreditStageRealProfit() {
            return toBeCreditStageRealProfit;
        }

        public double getTotalStageRealProfit() {
            return totalStageRealProfit;
        }

        public void setCreditStageRealProfit(double creditStageRealProfit) {
            this.creditStageRealProfit = creditStageRealProfit;
        }

        public void setToBeCreditStageRealProfit(double toBeCreditStageRealProfit) {
            this.toBeCreditStageRealProfit = toBeCreditStageRealProfit;
        }

        public void setTotalStageRealProfit(double totalStageRealProfit) {
            this.totalStageRealProfit = totalStageRealProfit;
        }
    }
}
