/*
 * Holds the list of material categories in a reply: unlike the paged models, data is a List of
 * DataBean directly, each with an id and a categoryTitle, and there is no total.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

import java.io.Serializable;
import java.util.List;

/**
 * Categories of promotional materials.
 */
public class GMaterialTypeModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; getData returns the stored list itself, not a copy, so changes a caller
     * makes to it show up in this model.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String categoryTitle;

        public String getId() {
            return id;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }
    }
}
