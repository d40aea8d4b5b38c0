/*
 * Holds one fee and rate change record: the values before and after the change, the partner name,
 * the creation time as text, and the rule it belongs to, with plain accessors only.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

/**
 * 功能描述: 费率调整历史
 */
public class RateUpdataModel {
   /**
    * Boxed, so it stays null when unset; unboxing it into an int then throws a
    * NullPointerException.
    */
   private Integer addedType;

    /**
     * Before and after values come in matching pairs, and all four are boxed Double, so any of
     * them may be null and must be checked before doing arithmetic on it.
     */
    private Double afterFee;
    private Double afterRate;


    private Double beforeFee;
    private Double beforeRate;

    private String copartnerName;
    /**
     * Kept as the raw string received; nothing here parses or validates it.
     */
    private String createTime;
    private String ruleId;

    private String ruleName;

    public Integer getAddedType() {
        return addedType;
    }

    public Double getAfterFee() {
        return afterFee;
    }

    public Double getAfterRate() {
        return afterRate;
    }

    public Double getBeforeFee() {
        return beforeFee;
    }

    public Double getBeforeRate() {
        return beforeRate;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setAddedType(Integer addedType) {
        this.addedType = addedType;
    }

    public void setAfterFee(Double afterFee) {
        this.afterFee = afterFee;
    }

    public void setAfterRate(Double afterRate) {
        this.afterRate = afterRate;
    }

    public void setBeforeFee(Double beforeFee) {
        this.beforeFee = beforeFee;
    }

    public void setBeforeRate(Double beforeRate) {
        this.beforeRate = beforeRate;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
