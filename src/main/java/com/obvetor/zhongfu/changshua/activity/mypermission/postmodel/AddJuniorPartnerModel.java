/*
 * Request body for adding partners to a rule: AddJuniorPartnerPresenter.addJuniorPartners turns it
 * into JSON with fastjson and posts it.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.postmodel;

import java.util.List;

/**
 * 功能描述: 配置规则的添加合伙人实体类
 */
public class AddJuniorPartnerModel {

    /**
     * List<?> accepts any element type; each is written in its own JSON form.
     */
    private List<?> copartnerIds;
    private String ruleId;

    public List<?> getCopartnerIds() {
        return copartnerIds;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setCopartnerIds(List<?> copartnerIds) {
        this.copartnerIds = copartnerIds;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
