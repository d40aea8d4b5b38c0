/*
 * Holds one profit-sharing options response: an Integer code, a message and a list of DataBean
 * rows. Each row describes a grade and a project with a cost and a reward amount. The classes only
 * store values: no method checks, converts or copies anything, so each getter returns exactly what
 * was last set, null included. Both classes implement Serializable, so instances can go through
 * Java serialization.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GProfitSharingOptions implements Serializable {

    /**
     * Boxed, so an unset code is null rather than 0, and comparing it to an int unboxes it and
     * needs a non-null value.
     */
    private Integer code;
    private String message;
    /**
     * May be null or empty, so callers that iterate it must check for both.
     */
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

    public static class DataBean implements Serializable {

        /**
         * This and the other Object-typed fields keep whatever value type was set, so a reader
         * must test the type with instanceof before casting.
         */
        private Object id;
        private String proceedsGradeId;
        private String proceedsProjectId;
        private String level;
        /**
         * A boxed Double that is null when absent, so unboxing it for arithmetic needs a null
         * check first.
         */
        private Double proceedsCost;
        private Double rewardAmount;
        private Object settlementType;
        private Object transLowerLimit;
        private Object transUpperLimit;
        private Object productName;
        /**
         * A String here, while GrantsModel.GrantsChildModel keeps projectType as an int, so moving
         * a value between them needs a parse.
         */
        private String projectType;

        public Object getId() {
            return id;
        }

        public String getProceedsGradeId() {
            return proceedsGradeId;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getLevel() {
            return level;
        }

        public Double getProceedsCost() {
            return proceedsCost;
        }

        public Double getRewardAmount() {
            return rewardAmount;
        }

        public Object getSettlementType() {
            return settlementType;
        }

        public Object getTransLowerLimit() {
            return transLowerLimit;
        }

        public Object getTransUpperLimit() {
            return transUpperLimit;
        }

        public Object getProductName() {
            return productName;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setProceedsGradeId(String proceedsGradeId) {
            this.proceedsGradeId = proceedsGradeId;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setProceedsCost(Double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setRewardAmount(Double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setSettlementType(Object settlementType) {
            this.settlementType = settlementType;
        }

        public void setTransLowerLimit(Object transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public void setTransUpperLimit(Object transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }
    }
}
