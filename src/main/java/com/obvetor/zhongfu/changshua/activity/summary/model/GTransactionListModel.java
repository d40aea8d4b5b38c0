/*
 * Holds a code, a message and a list of DataBean rows. Each row is a flat record with merchant and
 * order identifiers, amounts, counts, a payType code, an snCode and time strings. The amounts are
 * primitive doubles that read 0.0 when unset, while the Integer fields read null. No values are
 * computed or checked; rows are stored and returned as given.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GTransactionListModel implements Serializable {

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        private String merId;
        private String merName;
        private String orderId;
        /**
         * Amounts are binary doubles, so sums across rows can pick up rounding error, for example
         * 0.1 + 0.2 gives 0.30000000000000004; round when formatting.
         */
        private double transAmount;
        private Integer transNum;
        private double sumTransAmount;
        private String transTime;
        /**
         * payType is a boxed Integer code whose values aren't defined here. It is null when unset,
         * and a switch on a null Integer throws NullPointerException, so check for null first.
         */
        private Integer payType;
        private String snCode;
        private Integer proportion;
        private String time;

        public String getMerId() {
            return merId;
        }

        public String getMerName() {
            return merName;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getTransAmount() {
            return transAmount;
        }

        public Integer getTransNum() {
            return transNum;
        }

        public double getSumTransAmount() {
            return sumTransAmount;
        }

        public String getTransTime() {
            return transTime;
        }

        public Integer getPayType() {
            return payType;
        }

        public String getSnCode() {
            return snCode;
        }

        public Integer getProportion() {
            return proportion;
        }

        public String getTime() {
            return time;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTransAmount(double transAmount) {
            this.transAmount = transAmount;
        }

        public void setTransNum(Integer transNum) {
            this.transNum = transNum;
        }

        /**
         * Takes an Integer although the field is a double. The argument is unboxed and widened, so
         * 12 is stored as 12.0. A null argument throws NullPointerException, and a fractional
         * amount can't be passed through this setter.
         */
        public void setSumTransAmount(Integer sumTransAmount) {
            this.sumTransAmount = sumTransAmount;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setProportion(Integer proportion) {
            this.proportion = proportion;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
