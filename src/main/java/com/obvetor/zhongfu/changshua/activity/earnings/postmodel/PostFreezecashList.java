/*
 * Carries the same five fields, with the same types, as PostFreezecash, and likewise does no
 * validation. The two classes share no type, so one cannot be passed where the other is expected,
 * and a change to one is not reflected in the other.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFreezecashList implements Serializable {

    private String creditEndTime;
    private String creditStartTime;
    /**
     * Boxed, so null means unset rather than page 0, and no bound is applied to the value.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String snCode;

    public String getCreditEndTime() {
        return creditEndTime;
    }

    public String getCreditStartTime() {
        return creditStartTime;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setCreditEndTime(String creditEndTime) {
        this.creditEndTime = creditEndTime;
    }

    public void setCreditStartTime(String creditStartTime) {
        this.creditStartTime = creditStartTime;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
