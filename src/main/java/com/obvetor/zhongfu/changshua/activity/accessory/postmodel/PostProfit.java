/*
 * Mutable Serializable holder for one profit-share submission: a copartner id, a cost amount, and
 * the project and template-detail ids it belongs to. Each value is read and written through a
 * plain getter and setter, with no validation.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

/**
 * 提交信息分润
 * */
public class PostProfit implements Serializable {
    private String copartnerId;
    /**
     * Stored as a double, so the amount is binary floating point. It reads 0.0 until set, while
     * the unset ids read null.
     */
    private double proceedsCost;
    private String proceedsProjectId;
    private String proceedsTemplateDetailId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public double getProceedsCost() {
        return proceedsCost;
    }

    public String getProceedsProjectId() {
        return proceedsProjectId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsCost(double proceedsCost) {
        this.proceedsCost = proceedsCost;
    }

    public void setProceedsProjectId(String proceedsProjectId) {
        this.proceedsProjectId = proceedsProjectId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

}
