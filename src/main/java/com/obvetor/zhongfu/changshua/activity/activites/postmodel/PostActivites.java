/*
 * Holds the paging and filter values for an activities query as boxed fields, each null until its
 * setter is called, so a caller can leave any of them unset.
 */
package com.obvetor.zhongfu.changshua.activity.activites.postmodel;

import java.io.Serializable;

public class PostActivites implements Serializable {


    /**
     * pageNum and pageSize are not checked here; any Integer, including zero, a negative value or
     * null, is stored as given.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String receiveMan;
    private String snCode;

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setReceiveMan(String receiveMan) {
        this.receiveMan = receiveMan;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
