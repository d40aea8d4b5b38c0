/*
 * Serializable bean of query values for a template list: a copartner id, a use flag, a machine
 * type, paging values, a name filter and a list of template strings.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;
import java.util.List;

public class PostAcessoryTemplateList implements Serializable {

    private String copartnerId;
    private Integer isUse;
    private Integer machineType;
    /**
     * pageNo and pageSize are boxed and stay null until set. No default page, lower bound or upper
     * bound is applied here.
     */
    private Integer pageNo;
    private Integer pageSize;
    /**
     * templateList keeps the reference the caller passed in, so it may be null or empty, and later
     * edits to that list show through the getter.
     */
    private List<String> templateList;
    private String templateName;

    public String getCopartnerId() {
        return copartnerId;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<String> getTemplateList() {
        return templateList;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTemplateList(List<String> templateList) {
        this.templateList = templateList;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
