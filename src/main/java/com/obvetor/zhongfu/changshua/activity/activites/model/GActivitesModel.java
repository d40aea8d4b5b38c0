/*
 * Mirrors a paged response in three levels: an envelope with a numeric code, a message and a data
 * body; a body with a list of rows and a total; and rows that each carry one device's fields plus
 * a list of stage records. Every level implements Serializable, so the whole tree can be written
 * with Java serialization, as long as the List instances placed in it are serializable too. Fields
 * use boxed types, so a field that was never filled stays null rather than 0.
 */
package com.obvetor.zhongfu.changshua.activity.activites.model;

import java.io.Serializable;
import java.util.List;

public class GActivitesModel implements Serializable {

    /**
     * An Integer, so == against another Integer compares references; use equals, or check for null
     * before unboxing, which would throw NullPointerException.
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
     * Must stay Serializable: serializing the envelope walks into data, and a non-serializable
     * class there makes the write fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private List<RowsBean> rows;
        /**
         * Set on its own and never checked against rows.size(), so the two may differ, for example
         * rows holding one page of 20 while total reads 45.
         */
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
         * One device's entry; its stage records hang off reachStandardReadyAppVOList, which is
         * null unless set.
         */
        public static class RowsBean implements Serializable {

            private Integer machineType;
            private String merName;
            private String snCode;
            /**
             * The getter returns this same list reference, so edits through it change the row.
             */
            private List<ReachStandardReadyAppVOListBean> reachStandardReadyAppVOList;

            public Integer getMachineType() {
                return machineType;
            }

            public String getMerName() {
                return merName;
            }

            public List<ReachStandardReadyAppVOListBean> getReachStandardReadyAppVOList() {
                return reachStandardReadyAppVOList;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setReachStandardReadyAppVOList(List<ReachStandardReadyAppVOListBean> reachStandardReadyAppVOList) {
                this.reachStandardReadyAppVOList = reachStandardReadyAppVOList;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            /**
             * One stage record; start and end times are kept as strings, so ordering or comparing
             * them needs parsing by the caller.
             */
            public static class ReachStandardReadyAppVOListBean implements Serializable {

                private String activityStartTime;
                /**
                 * An Integer here, while the similarly named ActivitesModel.Child field is a
                 * String, so moving values between the two types needs a conversion.
                 */
                private Integer stageMark;
                /**
                 * The three amounts are Double, so a missing amount is null, not 0.0; unboxing one
                 * into a double for arithmetic throws NullPointerException when it is null.
                 */
                private Double machineTransAmount;
                private Integer stageStatus;
                private String activityEndTime;
                private Integer reachStandardStatus;
                private Double stageReachStandardAmount;
                private Double cashBackAmount;
                private String stageName;

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public String getActivityStartTime() {
                    return activityStartTime;
                }

                public Double getCashBackAmount() {
                    return cashBackAmount;
                }

                public Double getMachineTransAmount() {
                    return machineTransAmount;
                }

                public Integer getReachStandardStatus() {
                    return reachStandardStatus;
                }

                public Integer getStageMark() {
                    return stageMark;
                }

                public String getStageName() {
                    return stageName;
                }

                public Double getStageReachStandardAmount() {
                    return stageReachStandardAmount;
                }

                public Integer getStageStatus() {
                    return stageStatus;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public void setActivityStartTime(String activityStartTime) {
                    this.activityStartTime = activityStartTime;
                }

                public void setCashBackAmount(Double cashBackAmount) {
                    this.cashBackAmount = cashBackAmount;
                }

                public void setMachineTransAmount(Double machineTransAmount) {
                    this.machineTransAmount = machineTransAmount;
                }

                public void setReachStandardStatus(Integer reachStandardStatus) {
                    this.reachStandardStatus = reachStandardStatus;
                }

                public void setStageMark(Integer stageMark) {
                    this.stageMark = stageMark;
                }

                public void setStageName(String stageName) {
                    this.stageName = stageName;
                }

                public void setStageReachStandardAmount(Double stageReachStandardAmount) {
                    this.stageReachStandardAmount = stageReachStandardAmount;
                }

                public void setStageStatus(Integer stageStatus) {
                    this.stageStatus = stageStatus;
                }
            }
        }
    }
}
