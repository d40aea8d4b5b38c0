/*
 * Models a paged response of activation profit rows under a status envelope. The rows are shaped
 * like those in GFreecashBackModel but have no merName, snCode or creditStatus. All three classes
 * implement Serializable, and since no field has @SerializedName, the field names themselves are
 * the JSON keys under Gson's default naming.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

/**
 * 冻结现金列表
 */
public class GFreezecashListModel implements Serializable {


    private Integer code;
    private String message;
    /**
     * Null when the key is absent, so check it before reading total or rows.
     */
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

    public static class DataBean implements Serializable {

        /**
         * Taken as sent and not derived from rows, so it need not equal rows.size().
         */
        private Integer total;
        /**
         * Null when absent, so null-check before iterating.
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

        public static class RowsBean implements Serializable {

            private Integer machineType;
            /**
             * Boxed, so null when absent; its values are not defined in this class.
             */
            private Integer repeatFlag;
            private String merId;
            private String serialNo;
            /**
             * Primitive double, so a missing key reads as 0.0 and sums carry floating-point
             * rounding.
             */
            private double activationRealProfit;
            private String activityEndTime;
            /**
             * Time fields stay as raw server strings with no parsing.
             */
            private String creditTime;
            private String transTime;
            private String proceedsTemplateName;

            public Integer getMachineType() {
                return machineType;
            }

            public Integer getRepeatFlag() {
                return repeatFlag;
            }

            public String getMerId() {
                return merId;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public double getActivationRealProfit() {
                return activationRealProfit;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getCreditTime() {
                return creditTime;
            }

            public String getTransTime() {
                return transTime;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setRepeatFlag(Integer repeatFlag) {
                this.repeatFlag = repeatFlag;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setActivationRealProfit(double activationRealProfit) {
                this.activationRealProfit = activationRealProfit;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }
        }
    }


}
