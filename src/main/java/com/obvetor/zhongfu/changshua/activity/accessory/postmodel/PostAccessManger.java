/*
 * Collects the partner-list filter in a mutable bean: paging, an optional partner id, a descendant
 * status, an account and a time range. Nothing is validated or defaulted here, so the caller must
 * set every field it means to send, and unset fields go out as 0 or null.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

/**
 * Filter of the partner list, sent as the JSON body (fastjson reads the getters).
 */
public class PostAccessManger implements Serializable {

    /**
     * Both paging fields start at 0 when not set, and no lower bound is enforced, so a pageSize of
     * 0 is passed on as is.
     */
    private int pageNum;
    private int pageSize;
    private String id;
    /**
     * getDescendantStatus returns 0 when unset, so an unset status cannot be distinguished from an
     * explicit 0.
     */
    private int descendantStatus;
    private String account;
    /**
     * Both time bounds pass through unchanged as strings; their format and order are up to the
     * caller.
     */
    private String startTime;
    private String endTime;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getId() {
        return id;
    }

    public int getDescendantStatus() {
        return descendantStatus;
    }

    public String getAccount() {
        return account;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescendantStatus(int descendantStatus) {
        this.descendantStatus = descendantStatus;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
