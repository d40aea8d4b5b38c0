/*
 * Collects the filter and paging values for one request. These are three time ranges (activation,
 * credit and transaction), partner and merchant filters, a template id, an order id, a serial
 * code, machine type and an admin flag. All fields are boxed or String and start null, so a caller
 * can set only the filters it needs. No check here orders a start time against its end time or
 * bounds the page values; the class keeps whatever it is given.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFlowBackModel implements Serializable {

    /**
     * The start and end are separate strings with no ordering check, so an end earlier than its
     * start is stored as given.
     */
    private String activationEndTime;
    private String activationStartTime;
    private String copartnerInfo;
    /**
     * Boxed Integer with no range check, so any int or null is kept.
     */
    private Integer copartnerLevel;
    /**
     * Same unchecked pairing as the activation range, with the credit start and end set
     * independently.
     */
    private String creditEndTime;
    private String creditStartTime;
    /**
     * An Integer rather than a boolean, so besides null it can hold any int. Nothing here limits
     * it to two values.
     */
    private Integer isAdmin;
    private Integer machineType;
    private String merInfo;
    private String orderId;
    /**
     * No default and no lower bound. Whether page numbering starts at 0 or 1 is not fixed by this
     * class.
     */
    private Integer pageNum;
    /**
     * No default and no upper bound, so it stays null unless set.
     */
    private Integer pageSize;
    private String proceedsTemplateId;
    private String snCode;
    /**
     * The transaction range follows the same rule as the other two: both ends are independent
     * strings with no format or ordering check.
     */
    private String transEndTime;
    private String transStartTime;

    public String getActivationEndTime() {
        return activationEndTime;
    }

    public String getActivationStartTime() {
        return activationStartTime;
    }

    public String getCopartnerInfo() {
        return copartnerInfo;
    }

    public Integer getCopartnerLevel() {
        return copartnerLevel;
    }

    public String getCreditEndTime() {
        return creditEndTime;
    }

    public String getCreditStartTime() {
        return creditStartTime;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public String getMerInfo() {
        return merInfo;
    }

    public String getOrderId() {
        return orderId;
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

    public String getTransEndTime() {
        return transEndTime;
    }

    public String getTransStartTime() {
        return transStartTime;
    }

    public void setActivationEndTime(String activationEndTime) {
        this.activationEndTime = activationEndTime;
    }

    public void setActivationStartTime(String activationStartTime) {
        this.activationStartTime = activationStartTime;
    }

    public void setCopartnerInfo(String copartnerInfo) {
        this.copartnerInfo = copartnerInfo;
    }

    public void setCopartnerLevel(Integer copartnerLevel) {
        this.copartnerLevel = copartnerLevel;
    }

    public void setCreditEndTime(String creditEndTime) {
        this.creditEndTime = creditEndTime;
    }

    public void setCreditStartTime(String creditStartTime) {
        this.creditStartTime = creditStartTime;
    }

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setMerInfo(String merInfo) {
        this.merInfo = merInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setTransEndTime(String transEndTime) {
        this.transEndTime = transEndTime;
    }

    public void setTransStartTime(String transStartTime) {
        this.transStartTime = transStartTime;
    }
}
