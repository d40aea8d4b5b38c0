/*
 * Holds the category id and paging values of a material list request. PromotionalMaterialPresenter
 * and PromotionFragmentPresenter turn it into a JSON body with fastjson.
 */
package com.obvetor.zhongfu.changshua.activity.material.query;

import java.io.Serializable;

public class MaterialQuery implements Serializable {
    private String categoryId;

    /**
     * Boxed so a page value can be left unset (null) rather than zero.
     */
    private Integer pageNum;

    private Integer pageSize;

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
