/*
 * Carries one rate-list response: an Integer code, a message and a list of DataDTO rows. Each row
 * is a rate project entry with a transaction name, a level, transaction bounds, a cost and a
 * reward. Setters assign and getters return values unchanged, with no validation or copying. Every
 * field is boxed, so any of them may be null. Both classes are Serializable, which also requires
 * every stored value to be serializable.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GRateListModel implements Serializable {

    private Integer code;
    private String message;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Shaped like GProfitSharingOptions.DataBean, but it has rateProjectId and transactionName in
     * place of proceedsProjectId and productName, and concrete Integer types where that class uses
     * Object.
     */
    public static class DataDTO implements Serializable{

        private Integer id;
        private String proceedsGradeId;
        private String rateProjectId;
        private String transactionName;
        private String level;
        /**
         * The bounds are Integers, so they hold whole units only; nothing here decides whether
         * they are inclusive.
         */
        private Integer transLowerLimit;
        private Integer transUpperLimit;
        private Double proceedsCost;
        /**
         * An Integer here but a Double in GProfitSharingOptions.DataBean and a double in
         * GrantsChildModel, so converting toward this field drops any fraction, for example 2.5
         * becomes 2 with intValue().
         */
        private Integer rewardAmount;
        private String projectType;

        public Integer getId() {
            return id;
        }

        public String getProceedsGradeId() {
            return proceedsGradeId;
        }

        public String getRateProjectId() {
            return rateProjectId;
        }

        public String getTransactionName() {
            return transactionName;
        }

        public String getLevel() {
            return level;
        }

        public Integer getTransLowerLimit() {
            return transLowerLimit;
        }

        public Integer getTransUpperLimit() {
            return transUpperLimit;
        }

        public Double getProceedsCost() {
            return proceedsCost;
        }

        public Integer getRewardAmount() {
            return rewardAmount;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setProceedsGradeId(String proceedsGradeId) {
            this.proceedsGradeId = proceedsGradeId;
        }

        public void setRateProjectId(String rateProjectId) {
            this.rateProjectId = rateProjectId;
        }

        public void setTransactionName(String transactionName) {
            this.transactionName = transactionName;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTransLowerLimit(Integer transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public void setTransUpperLimit(Integer transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }

        public void setProceedsCost(Double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setRewardAmount(Integer rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }
    }
}
