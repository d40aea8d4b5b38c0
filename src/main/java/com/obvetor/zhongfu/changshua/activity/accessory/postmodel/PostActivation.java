/*
 * Serializable bean that pairs a copartner id, a project id and a template detail id with one
 * reward amount.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

public class PostActivation implements Serializable {

    private String copartnerId;
    private String proceedsProjectId;
    private String proceedsTemplateDetailId;
    /**
     * rewardAmount is a primitive double, so it reads 0.0 until set and cannot be null, unlike the
     * boxed amounts in sibling beans.
     */
    private double rewardAmount;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsProjectId() {
        return proceedsProjectId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsProjectId(String proceedsProjectId) {
        this.proceedsProjectId = proceedsProjectId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
