/*
 * Serializable bean that carries only a copartner id and a template detail id.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAccessoryTemplateDetails implements Serializable {

    /**
     * Both ids are stored as given, with no null or format check.
     */
    private String copartnerId;
    private String proceedsTemplateDetailId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
