/*
 * Models a paged response of cash-back stage records. An outer envelope holds a status code, a
 * message and a DataBean, and the DataBean holds a list of RowsBean rows plus a separate total.
 * Nearly every member is a plain getter or setter. Three string getters replace a null or empty
 * value with "-", so they never return null. All three levels implement Serializable, so a whole
 * response or one row can go through Java serialization as long as every nested value is
 * serializable too.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope. No constructor is declared, so every field starts null until a setter fills
 * it.
 */
public class GStandardCashBackModel implements Serializable {
    /**
     * Boxed, so an absent code stays null rather than 0. Unboxing it in a numeric comparison while
     * it is null throws NullPointerException.
     */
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
     * Page payload. rows and total are set independently, and nothing here ties total to
     * rows.size(). Either one can be null.
     */
    public static class DataBean implements Serializable{
        private List<RowsBean> rows;
        private Integer total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One record. The times are kept as raw strings, and no parsing or format check happens in
         * this class.
         */
        public static class RowsBean implements Serializable{
            private String activityEndTime;
            private String activityStartTime;
            /**
             * Boxed, unlike stageRealProfit, toBeCreditStageRealProfit and totalStageRealProfit.
             * It can therefore be null while those read 0.0.
             */
            private Double creditStageRealProfit;
            private Integer creditStatus;
            private String creditTime;
            private Integer machineType;
            private String merId;
            private String merName;
            private String proceedsTemplateName;
            private String reachStandardTime;
            private String receiveInfo;
            private String receiveTime;
            private String serialNo;
            private String snCode;
            private String stageName;
            /**
             * Primitive double, so it reads 0.0 when never set, and a missing value looks the same
             * as zero.
             */
            private double stageRealProfit;
            private Integer stageStatus;
            private double sumTransAmount;
            private double toBeCreditStageRealProfit;
            private double totalStageRealProfit;


            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public Double getCreditStageRealProfit() {
                return creditStageRealProfit;
            }

            public Integer getCreditStatus() {
                return creditStatus;
            }

            /**
             * TextUtils.isEmpty is true for both null and "", so both give "-". A value such as
             * "2" is returned as is, and so is " " (one space), which is not empty.
             */
            public String getCreditTime() {
                return TextUtils.isEmpty(creditTime)?"-":creditTime;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getReachStandardTime() {
                return reachStandardTime;
            }

            /**
             * Same "-" fallback as getCreditTime. The field itself still holds the null or ""
             * value, and only this getter masks it.
             */
            public String getReceiveInfo() {
                return TextUtils.isEmpty(receiveInfo)?"-":receiveInfo;
            }

            /**
             * Same "-" fallback. A receiveTime stored as "" and one never set both read back as
             * "-".
             */
            public String getReceiveTime() {
                return TextUtils.isEmpty(receiveTime)?"-":receiveTime;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getStageName() {
                return stageName;
            }



            public double getStageRealProfit() {
                return stageRealProfit;
            }

            public Integer getStageStatus() {
                return stageStatus;
            }

            public double getSumTransAmount() {
                return sumTransAmount;
            }

            public double getToBeCreditStageRealProfit() {
                return toBeCreditStageRealProfit;
            }

            public double getTotalStageRealProfit() {
                return totalStageRealProfit;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setCreditStageRealProfit(Double creditStageRealProfit) {
                this.creditStageRealProfit = creditStageRealProfit;
            }

            public void setCreditStatus(Integer creditStatus) {
                this.creditStatus = creditStatus;
            }

            /**
             * Stores the raw value, because the "-" substitution happens only on read. Setting "-"
             * and setting null therefore read back the same through getCreditTime.
             */
            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setReachStandardTime(String reachStandardTime) {
                this.reachStandardTime = reachStandardTime;
            }

            public void setReceiveInfo(String receiveInfo) {
                this.receiveInfo = receiveInfo;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            /**
             * Takes an Integer, which is unboxed and widened to double, so 5 is stored as 5.0. A
             * fractional amount cannot be set through this method, and a null argument throws
             * NullPointerException on unboxing.
             */
            public void setStageRealProfit(Integer integer) {
                this.stageRealProfit = integer;
            }

            public void setStageStatus(Integer stageStatus) {
                this.stageStatus = stageStatus;
            }

            /**
             * Same Integer-to-double widening as setStageRealProfit. For example, 300 becomes
             * 300.0, and null throws NullPointerException.
             */
            public void setSumTransAmount(Integer integer) {
                this.sumTransAmount = integer;
            }

            /**
             * Takes a double directly, unlike setStageRealProfit and setSumTransAmount, so a
             * fractional value such as 12.5 is kept exactly as passed.
             */
            public void setToBeCreditStageRealProfit(double toBeCreditStageRealProfit) {
                this.toBeCreditStageRealProfit = toBeCreditStageRealProfit;
            }

            public void setTotalStageRealProfit(double totalStageRealProfit) {
                this.totalStageRealProfit = totalStageRealProfit;
            }
        }
    }
}
