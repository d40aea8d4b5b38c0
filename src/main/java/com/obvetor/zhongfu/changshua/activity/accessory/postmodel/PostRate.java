/*
 * Mutable Serializable holder for one rate submission, pairing a copartner id and a cost with a
 * rate project id and a template detail id. The accessors only store and return values, with no
 * checks.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

/**
 * 提交信息费率
 * */
public class PostRate  implements Serializable {
    private  String copartnerId;
    private  double  proceedsCost;
    private  String proceedsTemplateDetailId;//模板id


    /**
     * Until set, this and the other ids are null and proceedsCost is 0.0, so callers must fill
     * each one before sending.
     */
    private String rateProjectId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public double getProceedsCost() {
        return proceedsCost;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public String getRateProjectId() {
        return rateProjectId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsCost(double proceedsCost) {
        this.proceedsCost = proceedsCost;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRateProjectId(String rateProjectId) {
        this.rateProjectId = rateProjectId;
    }

}
