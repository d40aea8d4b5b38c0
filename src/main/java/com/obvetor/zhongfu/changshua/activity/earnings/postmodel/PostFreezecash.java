/*
 * Holds a credit-time range, a serial code and paging values for one request, as plain settable
 * fields with no validation. Every field starts null. The range bounds are independent strings, so
 * no order between start and end is enforced.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFreezecash implements Serializable {

    private String creditEndTime;
    private String creditStartTime;
    /**
     * Boxed, so null means unset rather than page 0. Unboxing it while it is null throws
     * NullPointerException.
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
