/*
 * Models a paged response of activation profit rows: a status envelope, then a data block with a
 * total and a list of rows. Each row carries a merchant, a device serial, a repeat flag, a credit
 * status and several times. Only DataDTO and RowsDTO implement Serializable while the outer
 * wrapper does not, so the data block can go through Java serialization on its own but the wrapper
 * cannot. Fields carry no @SerializedName, so under Gson's default naming the field names are the
 * JSON keys.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GFreecashBackModel {

    private Integer code;
    private String message;
    /**
     * Null when the key is absent; callers must check it before reading total or rows.
     */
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

    public static class DataDTO implements Serializable {

        /**
         * Taken as sent and not recomputed from rows.
         */
        private Integer total;
        /**
         * Null when absent, so null-check before iterating.
         */
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO implements Serializable {

            private Integer machineType;
            /**
             * repeatFlag and creditStatus are boxed codes whose values are not defined here. They
             * are null when absent, so compare them with equals or after a null check rather than
             * by unboxing.
             */
            private Integer repeatFlag;
            private String merId;
            /**
             * The only primitive in the row, so an absent key gives 0.0, which cannot be told
             * apart from a real zero profit. Double rounding applies when summing.
             */
            private double activationRealProfit;
            /**
             * An unparsed string, like the other time fields in the row.
             */
            private String activityEndTime;
            private Integer creditStatus;
            private String merName;
            private String snCode;
            private String serialNo;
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

            public double getActivationRealProfit() {
                return activationRealProfit;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public Integer getCreditStatus() {
                return creditStatus;
            }

            public String getMerName() {
                return merName;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getSerialNo() {
                return serialNo;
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

            public void setActivationRealProfit(double activationRealProfit) {
                this.activationRealProfit = activationRealProfit;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setCreditStatus(Integer creditStatus) {
                this.creditStatus = creditStatus;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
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
