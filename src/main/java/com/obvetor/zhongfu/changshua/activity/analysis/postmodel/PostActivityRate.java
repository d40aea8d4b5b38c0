/*
 * Holds the parameters of one activity-rate query as a mutable bean with ten fields, each exposed
 * through a plain getter and setter. No field is validated, defaulted or derived from another. All
 * fields are wrapper types or String, so any field that was never set reads back as null.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.postmodel;

public class PostActivityRate {
    private String copartnerId;
    private Integer copartnerType;
    /**
     * liveNum is the only Double here. It is stored unrounded and unchecked, so null, negative and
     * fractional values pass through as set.
     */
    private Double liveNum;
    private Integer liveType;
    private Integer machineType;
    /**
     * The paging values are stored as given, with no lower bound.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer sortRule;
    private String subordinateCopartnerId;
    /**
     * type is kept separately from liveType and machineType. The class neither relates the three
     * nor limits their values.
     */
    private Integer type;

    public String getCopartnerId() {
        return copartnerId;
    }

    public Integer getCopartnerType() {
        return copartnerType;
    }

    public Double getLiveNum() {
        return liveNum;
    }

    public Integer getLiveType() {
        return liveType;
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

    public Integer getSortRule() {
        return sortRule;
    }

    public String getSubordinateCopartnerId() {
        return subordinateCopartnerId;
    }

    public Integer getType() {
        return type;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setCopartnerType(Integer copartnerType) {
        this.copartnerType = copartnerType;
    }

    public void setLiveNum(Double liveNum) {
        this.liveNum = liveNum;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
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

    public void setSortRule(Integer sortRule) {
        this.sortRule = sortRule;
    }

    public void setSubordinateCopartnerId(String subordinateCopartnerId) {
        this.subordinateCopartnerId = subordinateCopartnerId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
