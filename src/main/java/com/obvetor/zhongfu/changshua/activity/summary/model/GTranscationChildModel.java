/*
 * Holds a code, a message and one DataBean holding an Integer total plus a list of RowsBean
 * records. Each row has the same fields as GTransactionListModel.DataBean, except that
 * sumTransAmount is an Integer here rather than a double, so moving values between the two row
 * types needs explicit conversion of that field. Setters store values and list references as
 * given, and getters return them without copying.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GTranscationChildModel implements Serializable {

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

    public static class DataBean  implements Serializable{

        /**
         * Nothing here keeps total in step with rows, so it may differ from rows.size(), for
         * example total 45 with 10 rows. Don't substitute one for the other.
         */
        private Integer total;
        /**
         * Null until setRows is called, so iterate it only after a null check. An empty list is
         * distinct from null and simply yields no rows.
         */
        private List<RowsBean> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * A static nested row type that can be serialized on its own. It must stay Serializable
         * because it is reachable through rows when the model is serialized.
         */
        public static class RowsBean  implements Serializable{

            private String merId;
            private String merName;
            private String orderId;
            /**
             * transAmount is a primitive double that reads 0.0 when unset, while sumTransAmount
             * next to it is a boxed Integer that reads null. Mixing the two in arithmetic needs a
             * null check and gives a double, for example 2.5 + 3 = 5.5.
             */
            private double transAmount;
            private Integer transNum;
            private Integer sumTransAmount;
            private String transTime;
            /**
             * payType and proportion are boxed codes whose meanings aren't given here. Both are
             * null when unset, so guard any unboxing of them, such as comparing with an int
             * literal.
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

            public Integer getSumTransAmount() {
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
}
