/*
 * Serializable bean that pairs a copartner id, a template detail id and a transaction id with one
 * allowance rate.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAllowance implements Serializable {

    /**
     * allowanceRate is a boxed Double, so an unset rate is null rather than 0.0. This differs from
     * the primitive rate in the allowance entry of PostAccessoryAdd.
     */
    private Double allowanceRate;
    private String copartnerId;
    private String proceedsTemplateDetailId;
    private String transactionId;

    public Double getAllowanceRate() {
        return allowanceRate;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAllowanceRate(Double allowanceRate) {
        this.allowanceRate = allowanceRate;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
