/*
 * Serializable bean that pairs a copartner id and a template detail id with one back amount.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

public class PostDataRebate implements Serializable {

    /**
     * backAmount is a boxed Double that stays null until set, so callers must check for null
     * before unboxing it.
     */
    private Double backAmount;
    private String copartnerId;
    private String proceedsTemplateDetailId;

    public Double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setBackAmount(Double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
