/*
 * Describes one rule: its id, name, description, an added type, lower and upper bounds for partner
 * fee and rate, and a list of template entries that each carry an id and a name. Everything is
 * stored as received and exposed through plain accessors, with no parsing and no range checks.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.util.List;

public class RulesModel {

    private Integer addedType;
    /**
     * The four bounds are Strings, so callers must parse them before comparing, and a low value
     * above the max is not rejected here.
     */
    private String lowCopartnerFee;
    private String lowCopartnerRate;
    private String maxCopartnerFee;
    private String maxCopartnerRate;
    private String ruleDesc;
    private String ruleId;
    private String ruleName;
    /**
     * The field and the nested class share the name proceedsTemplates; the getter and setter spell
     * the type out as RulesModel.proceedsTemplates, which names the class without ambiguity. The
     * getter hands back the stored list itself, so changes made by a caller show up here.
     */
    private List<proceedsTemplates> proceedsTemplates;

    public Integer getAddedType() {
        return addedType;
    }

    public String getLowCopartnerFee() {
        return lowCopartnerFee;
    }

    public String getLowCopartnerRate() {
        return lowCopartnerRate;
    }

    public String getMaxCopartnerFee() {
        return maxCopartnerFee;
    }

    public String getMaxCopartnerRate() {
        return maxCopartnerRate;
    }

    public List<RulesModel.proceedsTemplates> getProceedsTemplates() {
        return proceedsTemplates;
    }

    public String getRuleDesc() {
        return ruleDesc;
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

    public void setLowCopartnerFee(String lowCopartnerFee) {
        this.lowCopartnerFee = lowCopartnerFee;
    }

    public void setLowCopartnerRate(String lowCopartnerRate) {
        this.lowCopartnerRate = lowCopartnerRate;
    }

    public void setMaxCopartnerFee(String maxCopartnerFee) {
        this.maxCopartnerFee = maxCopartnerFee;
    }

    public void setMaxCopartnerRate(String maxCopartnerRate) {
        this.maxCopartnerRate = maxCopartnerRate;
    }

    public void setProceedsTemplates(List<RulesModel.proceedsTemplates> proceedsTemplates) {
        this.proceedsTemplates = proceedsTemplates;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Static, so entries can be created without an enclosing RulesModel instance.
     */
    public static class proceedsTemplates {

        private String proceedsTemplateId;
        private String proceedsTemplateName;

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateName() {
            return proceedsTemplateName;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateName(String proceedsTemplateName) {
            this.proceedsTemplateName = proceedsTemplateName;
        }
    }
}
