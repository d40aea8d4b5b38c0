/*
 * Holds a response envelope with a numeric code, a message and one data object, and that data
 * object carries a template's amounts and limits plus five lists of setting-log entries. Each
 * entry type is a static nested bean made of private fields with plain getters and setters, and no
 * method computes, validates or converts anything. Data flows only by setting fields and reading
 * them back, and every setter stores the reference it is given, so lists and nested beans are
 * shared with whoever passed them in. All the classes implement Serializable, so the whole tree
 * can be written as one object graph.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization computes one
 * from each class's shape. Adding, removing or retyping a field changes that value, and then bytes
 * written before the change no longer read back.
 */
public class GAcessoryTemplateDetails  implements Serializable{

    /**
     * Boxed, so it stays null until setCode runs. A caller that compares it to an int literal
     * unboxes it and throws NullPointerException when it is null.
     */
    private Integer code;
    /**
     * Null until setData is called. Every read of the lists and amounts below goes through this
     * reference, so callers must check it first.
     */
    private DataBean data;
    private String message;

    /**
     * Returns the stored Integer itself, which may be null. Unbox it only after a null check.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy. Changes made through the
     * returned object show up in this envelope and in anything else holding that instance.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright, and passing null clears it. The previous DataBean is not
     * touched, so other holders of it keep their view.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built and filled without an enclosing envelope. Its scalar
     * amounts are boxed Doubles that read as null when never set. Its five lists each hold a
     * different nested entry type declared below it.
     */
    public static class DataBean implements Serializable{

        private Double backAmount;
        private Double loginBackAmount;
        /**
         * These limits are Double here, but ActivationSettingLogVOSBean keeps its transLowerLimit
         * and transUpperLimit as String. Moving a value between the two needs an explicit
         * conversion. Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private Double transLowerLimit;
        private Double transUpperLimit;
        /**
         * Each list is null, not empty, until its setter runs, so loops over a getter's result
         * need a null check. For Java serialization the list object and every element must be
         * serializable. Every element type declared in this class implements Serializable.
         */
        private List<ActivationSettingLogVOSBean> activationSettingLogVOS;
        private List<AllowanceSettingLogQueryDTOsBean> allowanceSettingLogQueryDTOs;
        private List<ProceedsSettingLogDTOSBean> proceedsSettingLogDTOS;
        private List<RateSettingLogVOSDTO> rateSettingLogVOS;
        private List<ReachStandardTemplateLogDTOSBean> reachStandardTemplateLogDTOS;

        public Double getBackAmount() {
            return backAmount;
        }

        public void setBackAmount(Double backAmount) {
            this.backAmount = backAmount;
        }

        public Double getLoginBackAmount() {
            return loginBackAmount;
        }

        public void setLoginBackAmount(Double loginBackAmount) {
            this.loginBackAmount = loginBackAmount;
        }

        public Double getTransLowerLimit() {
            return transLowerLimit;
        }

        public void setTransLowerLimit(Double transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public Double getTransUpperLimit() {
            return transUpperLimit;
        }

        public void setTransUpperLimit(Double transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }

        /**
         * Hands back the stored list itself. Adding or removing entries through it changes this
         * bean's contents directly.
         */
        public List<ActivationSettingLogVOSBean> getActivationSettingLogVOS() {
            return activationSettingLogVOS;
        }

        /**
         * Keeps the caller's list reference without copying it. Later changes the caller makes to
         * that list are visible here, and the same holds in reverse.
         */
        public void setActivationSettingLogVOS(List<ActivationSettingLogVOSBean> activationSettingLogVOS) {
            this.activationSettingLogVOS = activationSettingLogVOS;
        }

        public List<AllowanceSettingLogQueryDTOsBean> getAllowanceSettingLogQueryDTOs() {
            return allowanceSettingLogQueryDTOs;
        }

        public void setAllowanceSettingLogQueryDTOs(List<AllowanceSettingLogQueryDTOsBean> allowanceSettingLogQueryDTOs) {
            this.allowanceSettingLogQueryDTOs = allowanceSettingLogQueryDTOs;
        }

        public List<ProceedsSettingLogDTOSBean> getProceedsSettingLogDTOS() {
            return proceedsSettingLogDTOS;
        }

        public void setProceedsSettingLogDTOS(List<ProceedsSettingLogDTOSBean> proceedsSettingLogDTOS) {
            this.proceedsSettingLogDTOS = proceedsSettingLogDTOS;
        }

        /**
         * Like the other list getters, this returns the live list, which is null when nothing was
         * set.
         */
        public List<RateSettingLogVOSDTO> getRateSettingLogVOS() {
            return rateSettingLogVOS;
        }

        public void setRateSettingLogVOS(List<RateSettingLogVOSDTO> rateSettingLogVOS) {
            this.rateSettingLogVOS = rateSettingLogVOS;
        }

        public List<ReachStandardTemplateLogDTOSBean> getReachStandardTemplateLogDTOS() {
            return reachStandardTemplateLogDTOS;
        }

        public void setReachStandardTemplateLogDTOS(List<ReachStandardTemplateLogDTOSBean> reachStandardTemplateLogDTOS) {
            this.reachStandardTemplateLogDTOS = reachStandardTemplateLogDTOS;
        }

        /**
         * One rate entry pairs a cost-profit object and a scale-profit object under a single
         * transaction name. Either object can be null independently, since each has its own setter
         * and nothing links them.
         */
        public static class RateSettingLogVOSDTO implements Serializable {

            private RateCostProfitVODTO rateCostProfitVO;
            private RateScaleProfitVODTO rateScaleProfitVO;
            private String transactionName;
            /**
             * A primitive boolean, so it starts false and can never be null.
             * ProceedsSettingLogDTOSBean's rule field starts true instead, and code that treats
             * both entry kinds alike must allow for the different defaults.
             */
            private boolean rule;

            public RateCostProfitVODTO getRateCostProfitVO() {
                return rateCostProfitVO;
            }

            public void setRateCostProfitVO(RateCostProfitVODTO rateCostProfitVO) {
                this.rateCostProfitVO = rateCostProfitVO;
            }

            public RateScaleProfitVODTO getRateScaleProfitVO() {
                return rateScaleProfitVO;
            }

            public void setRateScaleProfitVO(RateScaleProfitVODTO rateScaleProfitVO) {
                this.rateScaleProfitVO = rateScaleProfitVO;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public void setTransactionName(String transactionName) {
                this.transactionName = transactionName;
            }

            /**
             * Uses the is-prefix form for a primitive boolean getter. No getRule variant exists in
             * this class.
             */
            public boolean isRule() {
                return rule;
            }

            public void setRule(boolean rule) {
                this.rule = rule;
            }

            /**
             * Has the same field set as RateScaleProfitVODTO except for the type of its nested
             * range object. A change to one of these two classes usually has to be repeated in the
             * other by hand, because they share no supertype.
             */
            public static class RateCostProfitVODTO implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                /**
                 * A primitive double, so an unset value reads as 0.0 and cannot be told apart from
                 * an explicit zero. The neighbouring Double proceedsCost reads as null when unset.
                 * The Proceeds beans further down store the same-named field as Integer.
                 */
                private double proceedsCostLower;
                private String proceedsGradeId;
                private String projectType;
                /**
                 * Holds the minimum and maximum range for this cost entry as a separate object,
                 * which is null until setRateProfitCost is called.
                 */
                private RateProfitCostDTO rateProfitCost;
                private String rateProjectId;
                /**
                 * Defaults to false. Every entry class in this file keeps a field of this name,
                 * and each one reads as false when never set.
                 */
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                /**
                 * Returns a primitive double, so no null check is needed, but a value of 0.0 may
                 * mean the field was never written.
                 */
                public double getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(double proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public RateProfitCostDTO getRateProfitCost() {
                    return rateProfitCost;
                }

                public void setRateProfitCost(RateProfitCostDTO rateProfitCost) {
                    this.rateProfitCost = rateProfitCost;
                }

                public String getRateProjectId() {
                    return rateProjectId;
                }

                public void setRateProjectId(String rateProjectId) {
                    this.rateProjectId = rateProjectId;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }

                /**
                 * Both bounds are primitive doubles that default to 0.0. A fresh instance
                 * therefore reports the range 0.0 to 0.0. Neither setter compares the two values,
                 * so minRange greater than maxRange can be stored.
                 */
                public static class RateProfitCostDTO implements Serializable{

                    private double maxRange;
                    private double minRange;

                    public double getMaxRange() {
                        return maxRange;
                    }

                    /**
                     * Accepts any double, including NaN and negative values. Any comparison
                     * against minRange has to be done by the caller.
                     */
                    public void setMaxRange(double maxRange) {
                        this.maxRange = maxRange;
                    }

                    public double getMinRange() {
                        return minRange;
                    }

                    public void setMinRange(double minRange) {
                        this.minRange = minRange;
                    }
                }
            }

            /**
             * Mirrors RateCostProfitVODTO field for field. It differs only in holding a
             * RateProfitScaleDTO, a distinct class, so an instance of one range type cannot be
             * assigned to the other's field.
             */
            public static class RateScaleProfitVODTO implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private Double proceedsCost;
                /**
                 * Like its cost-side twin, this is a primitive double, so a getter result of 0.0
                 * covers both the unset and the zero case.
                 */
                private double proceedsCostLower;
                private String proceedsGradeId;
                private String projectType;
                private RateProfitScaleDTO rateProfitScale;
                private String rateProjectId;
                /**
                 * Primitive boolean, false unless setUpsideDown(true) has been called.
                 */
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public double getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(double proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public RateProfitScaleDTO getRateProfitScale() {
                    return rateProfitScale;
                }

                public void setRateProfitScale(RateProfitScaleDTO rateProfitScale) {
                    this.rateProfitScale = rateProfitScale;
                }

                public String getRateProjectId() {
                    return rateProjectId;
                }

                public void setRateProjectId(String rateProjectId) {
                    this.rateProjectId = rateProjectId;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }

                /**
                 * Has the same two primitive double bounds as RateProfitCostDTO, with the same 0.0
                 * defaults and no ordering check between them.
                 */
                public static class RateProfitScaleDTO implements Serializable{

                    private double maxRange;
                    private double minRange;

                    public double getMaxRange() {
                        return maxRange;
                    }

                    public void setMaxRange(double maxRange) {
                        this.maxRange = maxRange;
                    }

                    public double getMinRange() {
                        return minRange;
                    }

                    public void setMinRange(double minRange) {
                        this.minRange = minRange;
                    }
                }
            }
        }

        /**
         * One activation entry combines reward amounts, a project id and type, and transaction
         * limits kept as text. Unlike the other entry classes, it stores projectType as an int.
         */
        public static class ActivationSettingLogVOSBean implements Serializable{

            private Double loginRewardAmount;
            private String proceedsProjectId;
            /**
             * A primitive int, so it reads 0 when never set. The other beans in this file keep
             * projectType as a String, and comparing across them needs a conversion such as
             * String.valueOf.
             */
            private int projectType;
            private Double rewardAmount;
            /**
             * The upper value is an Integer while rewardAmount is a Double, so a fractional upper
             * bound cannot be stored. For example, checking a reward of 12.5 against an upper of
             * 10 means comparing rewardAmount.doubleValue() with rewardAmountUpper.intValue().
             * Either value may be null, and unboxing a null throws.
             */
            private Integer rewardAmountUpper;
            /**
             * Both limits are kept as Strings, so no numeric format is enforced on assignment. Any
             * comparison first requires parsing the text.
             */
            private String transLowerLimit;
            private String transUpperLimit;
            private boolean upsideDown;

            public Double getLoginRewardAmount() {
                return loginRewardAmount;
            }

            public void setLoginRewardAmount(Double loginRewardAmount) {
                this.loginRewardAmount = loginRewardAmount;
            }

            public String getProceedsProjectId() {
                return proceedsProjectId;
            }

            public void setProceedsProjectId(String proceedsProjectId) {
                this.proceedsProjectId = proceedsProjectId;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            /**
             * May return null, because rewardAmount is boxed and has no initializer.
             */
            public Double getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(Double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public Integer getRewardAmountUpper() {
                return rewardAmountUpper;
            }

            public void setRewardAmountUpper(Integer rewardAmountUpper) {
                this.rewardAmountUpper = rewardAmountUpper;
            }

            public String getTransLowerLimit() {
                return transLowerLimit;
            }

            public void setTransLowerLimit(String transLowerLimit) {
                this.transLowerLimit = transLowerLimit;
            }

            public String getTransUpperLimit() {
                return transUpperLimit;
            }

            public void setTransUpperLimit(String transUpperLimit) {
                this.transUpperLimit = transUpperLimit;
            }

            public boolean isUpsideDown() {
                return upsideDown;
            }

            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }

        /**
         * One allowance entry carries rate values, range bounds kept as text, several string ids,
         * and a loginId of unrestricted type. It is the only entry class here with two getters and
         * two setters for upsideDown.
         */
        public static class AllowanceSettingLogQueryDTOsBean implements Serializable{

            private Double allowanceEffectiveCost;
            private String allowanceGradeId;
            private String allowanceLevel;
            private Double allowanceRate;
            /**
             * The upper value is an Integer while allowanceRate is a Double. As with the
             * activation entry, comparing them means widening the Integer, and a null on either
             * side must be checked first.
             */
            private Integer allowanceRateUpper;
            private String allowanceTemplateId;
            private String copartnerId;
            private Double loginAllowanceRate;
            /**
             * Declared as Object, so any value type can be stored and callers must cast what they
             * read back. For Java serialization, the value held at write time must itself be
             * serializable, or writeObject throws NotSerializableException.
             */
            private Object loginId;
            /**
             * Both range bounds are Strings here, whereas the Rate range objects keep them as
             * primitive doubles. Copying between the two shapes needs parsing in one direction and
             * String.valueOf in the other.
             */
            private String maxRange;
            private String minRange;
            private String transactionId;
            private String transactionName;
            private boolean upsideDown;

            public Double getAllowanceEffectiveCost() {
                return allowanceEffectiveCost;
            }

            public void setAllowanceEffectiveCost(Double allowanceEffectiveCost) {
                this.allowanceEffectiveCost = allowanceEffectiveCost;
            }

            public String getAllowanceGradeId() {
                return allowanceGradeId;
            }

            public void setAllowanceGradeId(String allowanceGradeId) {
                this.allowanceGradeId = allowanceGradeId;
            }

            public String getAllowanceLevel() {
                return allowanceLevel;
            }

            public void setAllowanceLevel(String allowanceLevel) {
                this.allowanceLevel = allowanceLevel;
            }

            public Double getAllowanceRate() {
                return allowanceRate;
            }

            public void setAllowanceRate(Double allowanceRate) {
                this.allowanceRate = allowanceRate;
            }

            public Integer getAllowanceRateUpper() {
                return allowanceRateUpper;
            }

            public void setAllowanceRateUpper(Integer allowanceRateUpper) {
                this.allowanceRateUpper = allowanceRateUpper;
            }

            public String getAllowanceTemplateId() {
                return allowanceTemplateId;
            }

            public void setAllowanceTemplateId(String allowanceTemplateId) {
                this.allowanceTemplateId = allowanceTemplateId;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public Double getLoginAllowanceRate() {
                return loginAllowanceRate;
            }

            public void setLoginAllowanceRate(Double loginAllowanceRate) {
                this.loginAllowanceRate = loginAllowanceRate;
            }

            /**
             * Returns the raw Object with no cast. A cast to the wrong type throws
             * ClassCastException at the caller.
             */
            public Object getLoginId() {
                return loginId;
            }

            public void setLoginId(Object loginId) {
                this.loginId = loginId;
            }

            public String getMaxRange() {
                return maxRange;
            }

            public void setMaxRange(String maxRange) {
                this.maxRange = maxRange;
            }

            public String getMinRange() {
                return minRange;
            }

            public void setMinRange(String minRange) {
                this.minRange = minRange;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public void setTransactionName(String transactionName) {
                this.transactionName = transactionName;
            }

            /**
             * Returns the same field as isUpsideDown below, so both getter names always agree.
             */
            public boolean getUpsideDown() {
                return upsideDown;
            }

            /**
             * Same result as getUpsideDown. Either name reads the one primitive field.
             */
            public boolean isUpsideDown() {
                return upsideDown;
            }

            /**
             * The primitive overload. A call with a boolean literal or a boolean variable resolves
             * here.
             */
            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }

            /**
             * Selected when the argument's static type is Boolean. The value is unboxed on
             * assignment, so passing null throws NullPointerException and leaves the stored value
             * unchanged.
             */
            public void setUpsideDown(Boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }

        /**
         * One proceeds entry holds four separate setting objects: cost profit, cost withdrawal
         * fee, scale profit and scale withdrawal fee. It also holds a transaction name, an int
         * transaction type, and a rule flag. Each of the four objects is its own class with an
         * identical field list, and each is null until set.
         */
        public static class ProceedsSettingLogDTOSBean implements Serializable{

            private CostProfitVOBean costProfitVO;
            private CostWithdrawalFeeVOBean costWithdrawalFeeVO;
            private ScaleProfitVOBean scaleProfitVO;
            private ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO;
            private String transactionName;
            /**
             * A primitive int, so it reads 0 when never set. Zero cannot be told apart from an
             * explicit value of zero.
             */
            private int transactionType;
            /**
             * The initializer runs when an instance is created with new, so a fresh entry reports
             * true until setRule(false) is called. This is the opposite of RateSettingLogVOSDTO's
             * default.
             */
            private boolean rule=true;

            public CostProfitVOBean getCostProfitVO() {
                return costProfitVO;
            }

            public void setCostProfitVO(CostProfitVOBean costProfitVO) {
                this.costProfitVO = costProfitVO;
            }

            public CostWithdrawalFeeVOBean getCostWithdrawalFeeVO() {
                return costWithdrawalFeeVO;
            }

            public void setCostWithdrawalFeeVO(CostWithdrawalFeeVOBean costWithdrawalFeeVO) {
                this.costWithdrawalFeeVO = costWithdrawalFeeVO;
            }

            public ScaleProfitVOBean getScaleProfitVO() {
                return scaleProfitVO;
            }

            public void setScaleProfitVO(ScaleProfitVOBean scaleProfitVO) {
                this.scaleProfitVO = scaleProfitVO;
            }

            public ScaleWithdrawalFeeVOBean getScaleWithdrawalFeeVO() {
                return scaleWithdrawalFeeVO;
            }

            public void setScaleWithdrawalFeeVO(ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO) {
                this.scaleWithdrawalFeeVO = scaleWithdrawalFeeVO;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public void setTransactionName(String transactionName) {
                this.transactionName = transactionName;
            }

            public int getTransactionType() {
                return transactionType;
            }

            public void setTransactionType(int transactionType) {
                this.transactionType = transactionType;
            }

            public boolean isRule() {
                return rule;
            }

            public void setRule(boolean rule) {
                this.rule = rule;
            }

            /**
             * Range bounds here are Strings and proceedsCostLower is a nullable Integer. This
             * differs from the Rate cost classes, which use primitive doubles for both.
             */
            public static class CostProfitVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private String maxRange;
                private String minRange;
                private Double proceedsCost;
                /**
                 * A nullable Integer. Copying from RateCostProfitVODTO.getProceedsCostLower()
                 * needs a narrowing cast that drops the fraction, so 1.5 becomes 1. Copying the
                 * other way must handle null before unboxing.
                 */
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public String getMaxRange() {
                    return maxRange;
                }

                public void setMaxRange(String maxRange) {
                    this.maxRange = maxRange;
                }

                public String getMinRange() {
                    return minRange;
                }

                public void setMinRange(String minRange) {
                    this.minRange = minRange;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                /**
                 * Returns null when unset. Unboxing straight into an int throws
                 * NullPointerException in that case.
                 */
                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * Declares exactly the fields of CostProfitVOBean, but as a separate class with no
             * shared supertype. An instance of one cannot be stored in the other's slot of
             * ProceedsSettingLogDTOSBean, and a field change must be repeated in each class.
             */
            public static class CostWithdrawalFeeVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private String maxRange;
                private String minRange;
                private Double proceedsCost;
                /**
                 * Same nullable Integer type as in the other three proceeds setting classes, so an
                 * unset value reads as null rather than 0.
                 */
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public String getMaxRange() {
                    return maxRange;
                }

                public void setMaxRange(String maxRange) {
                    this.maxRange = maxRange;
                }

                public String getMinRange() {
                    return minRange;
                }

                public void setMinRange(String minRange) {
                    this.minRange = minRange;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * Has the same field layout again, used for the scale-profit slot. Its maxRange and
             * minRange stay as unparsed Strings.
             */
            public static class ScaleProfitVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private String maxRange;
                private String minRange;
                private Double proceedsCost;
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                /**
                 * Primitive boolean, false until set.
                 */
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public String getMaxRange() {
                    return maxRange;
                }

                public void setMaxRange(String maxRange) {
                    this.maxRange = maxRange;
                }

                public String getMinRange() {
                    return minRange;
                }

                public void setMinRange(String minRange) {
                    this.minRange = minRange;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }

            /**
             * The fourth copy of the shared field layout, used for the scale withdrawal fee slot.
             * It keeps the same String ranges and nullable Integer lower cost.
             */
            public static class ScaleWithdrawalFeeVOBean implements Serializable{

                private String level;
                private Double loginProceedsCost;
                private String maxRange;
                private String minRange;
                private Double proceedsCost;
                private Integer proceedsCostLower;
                private String proceedsGradeId;
                private String proceedsProjectId;
                private String projectType;
                private boolean upsideDown;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Double getLoginProceedsCost() {
                    return loginProceedsCost;
                }

                public void setLoginProceedsCost(Double loginProceedsCost) {
                    this.loginProceedsCost = loginProceedsCost;
                }

                public String getMaxRange() {
                    return maxRange;
                }

                public void setMaxRange(String maxRange) {
                    this.maxRange = maxRange;
                }

                public String getMinRange() {
                    return minRange;
                }

                public void setMinRange(String minRange) {
                    this.minRange = minRange;
                }

                public Double getProceedsCost() {
                    return proceedsCost;
                }

                public void setProceedsCost(Double proceedsCost) {
                    this.proceedsCost = proceedsCost;
                }

                /**
                 * May return null, for the same reason as in the sibling classes.
                 */
                public Integer getProceedsCostLower() {
                    return proceedsCostLower;
                }

                public void setProceedsCostLower(Integer proceedsCostLower) {
                    this.proceedsCostLower = proceedsCostLower;
                }

                public String getProceedsGradeId() {
                    return proceedsGradeId;
                }

                public void setProceedsGradeId(String proceedsGradeId) {
                    this.proceedsGradeId = proceedsGradeId;
                }

                public String getProceedsProjectId() {
                    return proceedsProjectId;
                }

                public void setProceedsProjectId(String proceedsProjectId) {
                    this.proceedsProjectId = proceedsProjectId;
                }

                public String getProjectType() {
                    return projectType;
                }

                public void setProjectType(String projectType) {
                    this.projectType = projectType;
                }

                public boolean isUpsideDown() {
                    return upsideDown;
                }

                public void setUpsideDown(boolean upsideDown) {
                    this.upsideDown = upsideDown;
                }
            }
        }

        /**
         * One stage entry carries back amounts, text limits for the returned amount, rule and
         * stage ids, an Integer stage mark and a stage name. Nothing in this class ties backAmount
         * here to DataBean's own backAmount, so keeping the two consistent is up to the caller.
         */
        public static class ReachStandardTemplateLogDTOSBean implements Serializable{

            private Double backAmount;
            /**
             * The upper value is an Integer while backAmount is a Double. Comparing them needs
             * widening, and either one can be null.
             */
            private Integer backAmountUpper;
            private Double loginBackAmount;
            /**
             * Both limits are Strings with no format enforced. Parse them before any numeric
             * comparison, and allow for null or non-numeric text.
             */
            private String returnAmountLowerLimit;
            private String returnAmountUpperLimit;
            private String ruleId;
            private String stageId;
            /**
             * A boxed Integer, so the value is null when absent rather than 0. The order of stages
             * in the list is simply the order in which elements were added, since nothing here
             * sorts by this value.
             */
            private Integer stageMark;
            private String stageName;
            /**
             * Primitive boolean defaulting to false, the same as in the other entry classes.
             */
            private boolean upsideDown;

            public Double getBackAmount() {
                return backAmount;
            }

            public void setBackAmount(Double backAmount) {
                this.backAmount = backAmount;
            }

            public Integer getBackAmountUpper() {
                return backAmountUpper;
            }

            public void setBackAmountUpper(Integer backAmountUpper) {
                this.backAmountUpper = backAmountUpper;
            }

            public Double getLoginBackAmount() {
                return loginBackAmount;
            }

            public void setLoginBackAmount(Double loginBackAmount) {
                this.loginBackAmount = loginBackAmount;
            }

            public String getReturnAmountLowerLimit() {
                return returnAmountLowerLimit;
            }

            public void setReturnAmountLowerLimit(String returnAmountLowerLimit) {
                this.returnAmountLowerLimit = returnAmountLowerLimit;
            }

            public String getReturnAmountUpperLimit() {
                return returnAmountUpperLimit;
            }

            public void setReturnAmountUpperLimit(String returnAmountUpperLimit) {
                this.returnAmountUpperLimit = returnAmountUpperLimit;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public String getStageId() {
                return stageId;
            }

            public void setStageId(String stageId) {
                this.stageId = stageId;
            }

            public Integer getStageMark() {
                return stageMark;
            }

            public void setStageMark(Integer stageMark) {
                this.stageMark = stageMark;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            /**
             * Reads the primitive field directly, so it returns false when the value was never
             * set.
             */
            public boolean isUpsideDown() {
                return upsideDown;
            }

            public void setUpsideDown(boolean upsideDown) {
                this.upsideDown = upsideDown;
            }
        }
    }
}
