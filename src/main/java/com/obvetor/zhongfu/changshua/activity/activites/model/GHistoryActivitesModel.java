/*
 * Describes the same three-level paged response shape as GActivitesModel, field for field: an
 * envelope with code, message and data, a body with rows and total, and rows holding device fields
 * plus stage records. The classes are separate types, so an instance of one cannot be assigned or
 * cast to the other, and sharing data means copying each field. All levels are Serializable and
 * use boxed types, leaving absent fields null.
 */
package com.obvetor.zhongfu.changshua.activity.activites.model;

import java.io.Serializable;
import java.util.List;

public class GHistoryActivitesModel implements Serializable {

    /**
     * Null when never set; unboxing it, for example in a switch or an int comparison, throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * Null until setData runs, so code reading rows must check data first.
     */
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
     * Its Serializable marker matters because writing the envelope also writes this body and
     * everything beneath it.
     */
    public static class DataBean implements Serializable{

        private List<RowsBean> rows;
        /**
         * Set independently of rows; nothing here keeps it equal to the list size.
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
         * Static nested, so rows can be built on their own; the machine type is an Integer code
         * whose meaning is not defined here.
         */
        public static class RowsBean  implements Serializable{

            private Integer machineType;
            private String merName;
            private String snCode;
            /**
             * Returned by reference from the getter; callers that mutate it mutate this row.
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
             * Stage record with the same nine fields as the GActivitesModel stage record, but a
             * different class, so lists of one cannot be passed where the other is expected.
             */
            public static class ReachStandardReadyAppVOListBean  implements Serializable{

                private String activityStartTime;
                /**
                 * stageStatus and reachStandardStatus below are Integer codes too; all three stay
                 * null when absent rather than defaulting to 0.
                 */
                private Integer stageMark;
                private Double machineTransAmount;
                private Integer stageStatus;
                private String activityEndTime;
                private Integer reachStandardStatus;
                /**
                 * Amounts are boxed Doubles; a null here must be handled before arithmetic, since
                 * auto-unboxing null throws NullPointerException.
                 */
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
