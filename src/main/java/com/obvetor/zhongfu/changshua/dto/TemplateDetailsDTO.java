/*
 * Models a response envelope with an Integer code, a message and a DataBean payload. The payload
 * groups a backAmount total with five lists of template rows: activation rewards, allowance rates,
 * profit costs, rate setting log entries and reach stages. Every class in the tree implements
 * Serializable, so a whole response can go through Java object serialization. Unlike the
 * neighbouring DTOs, no field carries @SerializedName, so any JSON mapper has to match the field
 * names directly. Every number is boxed and may be null, apart from transactionType.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 模板详情
 */
public class TemplateDetailsDTO implements Serializable {

    /**
     * Boxed Integer, so it is null when not supplied; comparing it with an int literal unboxes it
     * and throws NullPointerException in that case, so check for null first.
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
     * Must stay Serializable along with every nested bean it holds, because serializing a DataBean
     * whose list holds a non-Serializable element throws NotSerializableException. No
     * serialVersionUID is declared here, so the JVM derives one from each class's structure, and
     * adding or renaming a field makes previously serialized instances fail to read with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * Payload-level amount, separate from the backAmount carried by each
         * ReachTemplateAppVOSBean row; nothing here keeps the two in agreement.
         */
        private Double backAmount;
        /**
         * Each of these lists is null when not supplied; an empty list is a different state, so
         * callers need both checks.
         */
        private List<ActivationTemplateAppVOSBean> activationTemplateAppVOS;
        private List<AllowanceTemplateAppVOSBean> allowanceTemplateAppVOS;
        private List<ProfitTemplateAppVOSBean> profitTemplateAppVOS;
        private List<rateSettingLogVOSBean> rateSettingLogVOS;
        private List<ReachTemplateAppVOSBean> reachTemplateAppVOS;

        public List<ActivationTemplateAppVOSBean> getActivationTemplateAppVOS() {
            return activationTemplateAppVOS;
        }

        public List<AllowanceTemplateAppVOSBean> getAllowanceTemplateAppVOS() {
            return allowanceTemplateAppVOS;
        }

        public Double getBackAmount() {
            return backAmount;
        }

        public List<ProfitTemplateAppVOSBean> getProfitTemplateAppVOS() {
            return profitTemplateAppVOS;
        }

        public List<rateSettingLogVOSBean> getRateSettingLogVOS() {
            return rateSettingLogVOS;
        }

        public List<ReachTemplateAppVOSBean> getReachTemplateAppVOS() {
            return reachTemplateAppVOS;
        }

        public void setActivationTemplateAppVOS(List<ActivationTemplateAppVOSBean> activationTemplateAppVOS) {
            this.activationTemplateAppVOS = activationTemplateAppVOS;
        }

        public void setAllowanceTemplateAppVOS(List<AllowanceTemplateAppVOSBean> allowanceTemplateAppVOS) {
            this.allowanceTemplateAppVOS = allowanceTemplateAppVOS;
        }

        public void setBackAmount(Double backAmount) {
            this.backAmount = backAmount;
        }

        public void setProfitTemplateAppVOS(List<ProfitTemplateAppVOSBean> profitTemplateAppVOS) {
            this.profitTemplateAppVOS = profitTemplateAppVOS;
        }

        public void setRateSettingLogVOS(List<rateSettingLogVOSBean> rateSettingLogVOS) {
            this.rateSettingLogVOS = rateSettingLogVOS;
        }

        public void setReachTemplateAppVOS(List<ReachTemplateAppVOSBean> reachTemplateAppVOS) {
            this.reachTemplateAppVOS = reachTemplateAppVOS;
        }

        /**
         * One activation reward row: projectType is a boxed Integer and rewardAmount a Double, and
         * either may be null.
         */
        public static class ActivationTemplateAppVOSBean implements Serializable {

            private Integer projectType;
            private Double rewardAmount;

            public Integer getProjectType() {
                return projectType;
            }

            public Double getRewardAmount() {
                return rewardAmount;
            }

            public void setProjectType(Integer projectType) {
                this.projectType = projectType;
            }

            public void setRewardAmount(Double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }

        public static class AllowanceTemplateAppVOSBean implements Serializable {

            private Double allowanceRate;
            private String allowanceType;

            public Double getAllowanceRate() {
                return allowanceRate;
            }

            public String getAllowanceType() {
                return allowanceType;
            }

            public void setAllowanceRate(Double allowanceRate) {
                this.allowanceRate = allowanceRate;
            }

            public void setAllowanceType(String allowanceType) {
                this.allowanceType = allowanceType;
            }
        }

        /**
         * transactionType is the only primitive number in this file, so it reads 0 when it was
         * never set, while the Double cost and scale fields read null. Arithmetic on the Doubles
         * is binary floating point, where 0.1 + 0.2 yields 0.30000000000000004, so round or format
         * the result before showing it.
         */
        public static class ProfitTemplateAppVOSBean implements Serializable {

            private Double profitCost;
            private Double scaleProfitCost;
            private String transactionName;
            private int transactionType;
            private Double withdrawalFeeCost;
            private Double withdrawalFeeScale;

            public Double getProfitCost() {
                return profitCost;
            }

            public Double getScaleProfitCost() {
                return scaleProfitCost;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public int getTransactionType() {
                return transactionType;
            }

            public Double getWithdrawalFeeCost() {
                return withdrawalFeeCost;
            }

            public Double getWithdrawalFeeScale() {
                return withdrawalFeeScale;
            }

            public void setProfitCost(Double profitCost) {
                this.profitCost = profitCost;
            }

            public void setScaleProfitCost(Double scaleProfitCost) {
                this.scaleProfitCost = scaleProfitCost;
            }

            public void setTransactionName(String transactionName) {
                this.transactionName = transactionName;
            }

            public void setTransactionType(int transactionType) {
                this.transactionType = transactionType;
            }

            public void setWithdrawalFeeCost(Double withdrawalFeeCost) {
                this.withdrawalFeeCost = withdrawalFeeCost;
            }

            public void setWithdrawalFeeScale(Double withdrawalFeeScale) {
                this.withdrawalFeeScale = withdrawalFeeScale;
            }
        }

        /**
         * Shares a transactionName field with ProfitTemplateAppVOSBean, but no code here ties rows
         * of the two lists together or checks that the names match.
         */
        public static class rateSettingLogVOSBean implements Serializable {

            private Double rateCostProfit;
            private Double rateScaleProfit;
            private String transactionName;

            public Double getRateCostProfit() {
                return rateCostProfit;
            }

            public Double getRateScaleProfit() {
                return rateScaleProfit;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public void setRateCostProfit(Double rateCostProfit) {
                this.rateCostProfit = rateCostProfit;
            }

            public void setRateScaleProfit(Double rateScaleProfit) {
                this.rateScaleProfit = rateScaleProfit;
            }

            public void setTransactionName(String transactionName) {
                this.transactionName = transactionName;
            }
        }

        /**
         * One stage row pairing stageName with its own backAmount; rows keep the order of the list
         * they came in, with no sorting by stage here.
         */
        public static class ReachTemplateAppVOSBean implements Serializable {

            private Double backAmount;
            private String stageName;

            public Double getBackAmount() {
                return backAmount;
            }

            public String getStageName() {
                return stageName;
            }

            public void setBackAmount(Double backAmount) {
                this.backAmount = backAmount;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }
        }
    }
}
