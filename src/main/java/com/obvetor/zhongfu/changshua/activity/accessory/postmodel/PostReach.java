/*
 * Mutable Serializable holder for one reach-standard submission: a cash-back amount plus
 * copartner, template-detail, rule and stage ids. Each value is stored and returned unchanged
 * through its getter and setter.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

/**
 * 提交信息达标
 * */
public class PostReach implements Serializable {
    /**
     * A double that reads 0.0 when never set; no check here limits its range.
     */
    private double backAmount;//返现费用
    private String copartnerId;
    private String proceedsTemplateDetailId;
    /**
     * ruleId and stageId are independent strings, and nothing here ties a stage to its rule.
     */
    private String ruleId;
    private String stageId;

    public double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

}
