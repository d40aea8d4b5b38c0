/*
 * Models a collapsible group of allowance entries: GrantsModel pairs an open flag with a list of
 * GrantsChildModel rows. Each row holds one entry's ids, bounds, rates and amounts, plus its own
 * open flag. The constructor and the setter store the list reference as given, so later changes
 * the caller makes to that list show through getChildModelList. Unlike the response models beside
 * it, neither class is Serializable. Several fields are primitives that default to 0 or false when
 * never set, so an unset value cannot be told apart from a real zero.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.util.List;

public class GrantsModel {

    /**
     * Exposed as the bean property open through isOpen and setOpen, not setIsOpen, which matters
     * to anything that maps properties by name.
     */
    private boolean isOpen;
    /**
     * Has no null guard: whatever list was passed in, or null, is what gets returned.
     */
    private List<GrantsChildModel> childModelList;

    public GrantsModel(boolean isOpen, List<GrantsChildModel> childModelList) {
        this.isOpen = isOpen;
        this.childModelList = childModelList;
    }

    public List<GrantsChildModel> getChildModelList() {
        return childModelList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setChildModelList(List<GrantsChildModel> childModelList) {
        this.childModelList = childModelList;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * A plain holder with no logic: every getter returns its field unchanged, and every setter
     * assigns it.
     */
    public static class GrantsChildModel {

        private String allowanceTemplateId;
        private String allowanceEffectiveCost;
        private String proceedsProjectId;
        /**
         * The transaction bounds and minRange/maxRange are Strings, so comparing them as numbers
         * needs a parse; a plain string compare would put "10" before "9".
         */
        private String transUpperLimit;
        private String transLowerLimit;
        private String name;
        /**
         * allowanceRate and loginAllowanceRate are boxed and start as null, while
         * allowanceRateUpper is a primitive that starts at 0.0, so a check for a missing upper
         * rate cannot use null.
         */
        private Double allowanceRate;
        private double allowanceRateUpper;
        private String minRange;
        private String maxRange;
        /**
         * backAmount and rewardAmount are primitives, so an entry that never had them set reports
         * 0.0.
         */
        private double backAmount;
        private double rewardAmount;
        private Double loginAllowanceRate;
        /**
         * Separate from GrantsModel's own flag: each row carries its own, and setting one does not
         * change the other.
         */
        private boolean isOpen;
        private String ruleId;
        private String transactionId;
        /**
         * An int here, where the response models keep projectType as a String.
         */
        private int projectType;
        private String stageId;
        /**
         * stageMark and upsideDown default to 0 and false, and no method here gives them any
         * meaning.
         */
        private int stageMark;
        private boolean upsideDown;

        public String getAllowanceTemplateId() {
            return allowanceTemplateId;
        }

        public String getAllowanceEffectiveCost() {
            return allowanceEffectiveCost;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public String getTransUpperLimit() {
            return transUpperLimit;
        }

        public String getTransLowerLimit() {
            return transLowerLimit;
        }

        public String getName() {
            return name;
        }

        public Double getAllowanceRate() {
            return allowanceRate;
        }

        public double getAllowanceRateUpper() {
            return allowanceRateUpper;
        }

        public String getMinRange() {
            return minRange;
        }

        public String getMaxRange() {
            return maxRange;
        }

        public double getBackAmount() {
            return backAmount;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public Double getLoginAllowanceRate() {
            return loginAllowanceRate;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public int getProjectType() {
            return projectType;
        }

        public String getStageId() {
            return stageId;
        }

        public int getStageMark() {
            return stageMark;
        }

        public boolean isUpsideDown() {
            return upsideDown;
        }

        public void setAllowanceTemplateId(String allowanceTemplateId) {
            this.allowanceTemplateId = allowanceTemplateId;
        }

        public void setAllowanceEffectiveCost(String allowanceEffectiveCost) {
            this.allowanceEffectiveCost = allowanceEffectiveCost;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setTransUpperLimit(String transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }

        public void setTransLowerLimit(String transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAllowanceRate(Double allowanceRate) {
            this.allowanceRate = allowanceRate;
        }

        public void setAllowanceRateUpper(double allowanceRateUpper) {
            this.allowanceRateUpper = allowanceRateUpper;
        }

        public void setMinRange(String minRange) {
            this.minRange = minRange;
        }

        public void setMaxRange(String maxRange) {
            this.maxRange = maxRange;
        }

        public void setBackAmount(double backAmount) {
            this.backAmount = backAmount;
        }

        public void setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setLoginAllowanceRate(Double loginAllowanceRate) {
            this.loginAllowanceRate = loginAllowanceRate;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setStageMark(int stageMark) {
            this.stageMark = stageMark;
        }

        public void setUpsideDown(boolean upsideDown) {
            this.upsideDown = upsideDown;
        }
    }
}
