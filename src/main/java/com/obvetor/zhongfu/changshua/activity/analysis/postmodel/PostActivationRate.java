/*
 * Carries the parameters of one activation-rate query as a plain mutable bean. Each of its nine
 * fields is read and written only through its own getter and setter, with no checks, defaults or
 * links between fields. Every field is a wrapper type or String, so a field that was never set
 * reads back as null rather than zero.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.postmodel;

public class PostActivationRate {
    /**
     * activityNum is the only fractional field. Its setter stores any Double as given, including
     * null, negative values and NaN.
     */
    private Double activityNum;
    private Integer activityType;
    private String copartnerId;
    private Integer copartnerType;
    private Integer machineType;
    /**
     * pageNum and pageSize are kept exactly as set. Nothing here rejects zero or negative values,
     * and the two are not tied to each other.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer sortRule;
    /**
     * subordinateCopartnerId is kept apart from copartnerId. Nothing here requires either one to
     * be set or relates one to the other.
     */
    private String subordinateCopartnerId;

    public Double getActivityNum() {
        return activityNum;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public Integer getCopartnerType() {
        return copartnerType;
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

    public void setActivityNum(Double activityNum) {
        this.activityNum = activityNum;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setCopartnerType(Integer copartnerType) {
        this.copartnerType = copartnerType;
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
}
