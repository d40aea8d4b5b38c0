/*
 * Carries three summary amounts of activation profit under a status envelope: a credited total, a
 * to-be-credited total and an overall total. Neither class implements Serializable, so this model
 * cannot go through Java serialization the way the list models can.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

public class GFreebackAmountModel {

    private Integer code;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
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
         * Primitive doubles, so an absent key reads as 0.0. The overall total is stored as sent
         * and not summed from the other two here, so it may not equal their sum.
         */
        private double creditTotalActivationRealProfit;
        private double toBeCreditTotalActivationRealProfit;
        private double totalActivationRealProfit;

        public double getCreditTotalActivationRealProfit() {
            return creditTotalActivationRealProfit;
        }

        public double getToBeCreditTotalActivationRealProfit() {
            return toBeCreditTotalActivationRealProfit;
        }

        public double getTotalActivationRealProfit() {
            return totalActivationRealProfit;
        }

        public void setCreditTotalActivationRealProfit(double creditTotalActivationRealProfit) {
            this.creditTotalActivationRealProfit = creditTotalActivationRealProfit;
        }

        public void setToBeCreditTotalActivationRealProfit(double toBeCreditTotalActivationRealProfit) {
            this.toBeCreditTotalActivationRealProfit = toBeCreditTotalActivationRealProfit;
        }

        public void setTotalActivationRealProfit(double totalActivationRealProfit) {
            this.totalActivationRealProfit = totalActivationRealProfit;
        }
    }
}
