/*
 * Holds paging and filter values for one request: credit status, stage status, machine type, a
 * template id and a serial code. Each field is boxed or String and starts null, so an unset filter
 * stays distinct from a zero value. No value is checked or limited here.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.postmodel;

import java.io.Serializable;

public class PostStandardCashBack implements Serializable {

    /**
     * Same name and Integer type as the creditStatus field on GStandardCashBackModel rows, so a
     * row value can be copied in without conversion.
     */
    private Integer creditStatus;
    private Integer machineType;
    private Integer pageNum;
    private Integer pageSize;
    /**
     * A String id with no format check, so an empty string is stored as given rather than treated
     * as unset.
     */
    private String proceedsTemplateId;
    private String snCode;
    /**
     * Boxed like creditStatus, so null and 0 remain two distinct filter values.
     */
    private Integer stageStatus;

    public Integer getCreditStatus() {
        return creditStatus;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getProceedsTemplateId() {
        return proceedsTemplateId;
    }

    public String getSnCode() {
        return snCode;
    }

    public Integer getStageStatus() {
        return stageStatus;
    }

    public void setCreditStatus(Integer creditStatus) {
        this.creditStatus = creditStatus;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProceedsTemplateId(String proceedsTemplateId) {
        this.proceedsTemplateId = proceedsTemplateId;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setStageStatus(Integer stageStatus) {
        this.stageStatus = stageStatus;
    }
}
