/*
 * Holds the form data for adding a template detail as a serializable bean with nothing but getters
 * and setters: a few top-level amounts and identifiers, plus five lists of nested setting entries.
 * Each nested static class describes one kind of entry: rate, reach-standard, proceeds, allowance
 * or activation. No field is checked, defaulted or derived here. Values set on the outer object
 * and its lists are read back exactly as given, so the caller that fills the bean decides what a
 * complete request looks like.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;
import java.util.List;

public class PostAccessoryAdd implements Serializable {

    /**
     * backAmount and loginBackAmount are boxed Double, so either one stays null until it is set.
     * Readers must handle null before unboxing, or they get a NullPointerException.
     */
    private Double backAmount;
    /**
     * copartnerId and proceedsTemplateDetailId are plain strings and are not validated here. A
     * null, empty or duplicate identifier is stored as given.
     */
    private String copartnerId;
    private Double loginBackAmount;
    private String proceedsTemplateDetailId;

    /**
     * Each list field is null until its setter is called, and it may hold any number of entries,
     * including none. The element types are the nested classes below, and each of them implements
     * Serializable; Java serialization of this object fails if any list element cannot be
     * serialized.
     */
    private List<AllowanceSettingLogAddDTOSBean> allowanceSettingLogAddDTOS;
    private List<ActivationSettingLogAddDTOSBean> activationSettingLogAddDTOS;
    private List<RateSettingLogAddDTOSBean> rateSettingLogAddDTOS;
    private List<ReachStandardSettingLogAddDTOSBean> reachStandardSettingLogAddDTOS;
    private List<ProceedsSettingLogAddDTOSBean> proceedsSettingLogAddDTOS;

    /**
     * The two transaction limits are independent nullable values. Nothing here requires
     * transLowerLimit to be at most transUpperLimit, so a pair such as 500.0 and 100.0 is stored
     * without complaint.
     */
    private Double transLowerLimit;
    private Double transUpperLimit;

    /**
     * Each list getter returns the stored list itself, not a copy. Adding or removing entries
     * through the returned list changes this object's state.
     */
    public List<ActivationSettingLogAddDTOSBean> getActivationSettingLogAddDTOS() {
        return activationSettingLogAddDTOS;
    }

    public List<AllowanceSettingLogAddDTOSBean> getAllowanceSettingLogAddDTOS() {
        return allowanceSettingLogAddDTOS;
    }

    public Double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public Double getLoginBackAmount() {
        return loginBackAmount;
    }

    public List<ProceedsSettingLogAddDTOSBean> getProceedsSettingLogAddDTOS() {
        return proceedsSettingLogAddDTOS;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public List<RateSettingLogAddDTOSBean> getRateSettingLogAddDTOS() {
        return rateSettingLogAddDTOS;
    }

    public List<ReachStandardSettingLogAddDTOSBean> getReachStandardSettingLogAddDTOS() {
        return reachStandardSettingLogAddDTOS;
    }

    public Double getTransLowerLimit() {
        return transLowerLimit;
    }

    public Double getTransUpperLimit() {
        return transUpperLimit;
    }

    /**
     * Each list setter keeps the caller's list reference, so later changes the caller makes to
     * that list are seen through this object too.
     */
    public void setActivationSettingLogAddDTOS(List<ActivationSettingLogAddDTOSBean> activationSettingLogAddDTOS) {
        this.activationSettingLogAddDTOS = activationSettingLogAddDTOS;
    }

    public void setAllowanceSettingLogAddDTOS(List<AllowanceSettingLogAddDTOSBean> allowanceSettingLogAddDTOS) {
        this.allowanceSettingLogAddDTOS = allowanceSettingLogAddDTOS;
    }

    public void setBackAmount(Double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setLoginBackAmount(Double loginBackAmount) {
        this.loginBackAmount = loginBackAmount;
    }

    public void setProceedsSettingLogAddDTOS(List<ProceedsSettingLogAddDTOSBean> proceedsSettingLogAddDTOS) {
        this.proceedsSettingLogAddDTOS = proceedsSettingLogAddDTOS;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRateSettingLogAddDTOS(List<RateSettingLogAddDTOSBean> rateSettingLogAddDTOS) {
        this.rateSettingLogAddDTOS = rateSettingLogAddDTOS;
    }

    public void setReachStandardSettingLogAddDTOS(List<ReachStandardSettingLogAddDTOSBean> reachStandardSettingLogAddDTOS) {
        this.reachStandardSettingLogAddDTOS = reachStandardSettingLogAddDTOS;
    }

    public void setTransLowerLimit(Double transLowerLimit) {
        this.transLowerLimit = transLowerLimit;
    }

    public void setTransUpperLimit(Double transUpperLimit) {
        this.transUpperLimit = transUpperLimit;
    }

    /**
     * One rate setting entry. proceedsCost is a primitive double, so an entry whose cost was never
     * set reads 0.0, the same as an explicit zero. level and projectType are free strings with no
     * allowed values enforced here.
     */
    public static class RateSettingLogAddDTOSBean implements Serializable {

        private String level;
        private double proceedsCost;
        private String projectType;
        private String rateGradeId;
        private String rateProjectId;

        public String getLevel() {
            return level;
        }

        public double getProceedsCost() {
            return proceedsCost;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getRateGradeId() {
            return rateGradeId;
        }

        public String getRateProjectId() {
            return rateProjectId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setProceedsCost(double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRateGradeId(String rateGradeId) {
            this.rateGradeId = rateGradeId;
        }

        public void setRateProjectId(String rateProjectId) {
            this.rateProjectId = rateProjectId;
        }
    }

    /**
     * One reach-standard entry. backAmount is a primitive double that defaults to 0.0. stageMark
     * is a boxed Integer, so it stays null until set, and unboxing it without a check throws.
     */
    public static class ReachStandardSettingLogAddDTOSBean implements Serializable {

        private double backAmount;
        private String ruleId;
        private String stageId;
        private Integer stageMark;
        private String stageName;

        public double getBackAmount() {
            return backAmount;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStageId() {
            return stageId;
        }

        public Integer getStageMark() {
            return stageMark;
        }

        public String getStageName() {
            return stageName;
        }

        public void setBackAmount(double backAmount) {
            this.backAmount = backAmount;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setStageMark(Integer stageMark) {
            this.stageMark = stageMark;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
    }

    /**
     * One proceeds setting entry, with the same shape as the rate entry except for the grade and
     * project id names. proceedsCost defaults to 0.0 when unset, so a missing cost cannot be told
     * apart from zero.
     */
    public static class ProceedsSettingLogAddDTOSBean implements Serializable {

        private String level;
        private double proceedsCost;
        private String proceedsGradeId;
        private String proceedsProjectId;
        private String projectType;

        public String getLevel() {
            return level;
        }

        public double getProceedsCost() {
            return proceedsCost;
        }

        public String getProceedsGradeId() {
            return proceedsGradeId;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setProceedsCost(double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setProceedsGradeId(String proceedsGradeId) {
            this.proceedsGradeId = proceedsGradeId;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }
    }

    /**
     * One allowance entry. id is a boxed Integer that may be null, while allowanceRate is a
     * primitive double that reads 0.0 if never set.
     */
    public static class AllowanceSettingLogAddDTOSBean implements Serializable {

        private double allowanceRate;
        private Integer id;
        private String transactionId;

        public double getAllowanceRate() {
            return allowanceRate;
        }

        public Integer getId() {
            return id;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setAllowanceRate(double allowanceRate) {
            this.allowanceRate = allowanceRate;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    /**
     * One activation entry that pairs a project id and type with a reward amount. rewardAmount is
     * a primitive double, so an unset reward reads 0.0.
     */
    public static class ActivationSettingLogAddDTOSBean implements Serializable {

        private String proceedsProjectId;
        private String projectType;
        private double rewardAmount;

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getProjectType() {
            return projectType;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }
}
