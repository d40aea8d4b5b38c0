/*
 * Holds one reply page of materials: a code and message, and a DataBean that pairs the rows of
 * MaterialModel with a total count; fields are only stored and returned.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of promotional materials.
 */
public class GMaterialModel implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<MaterialModel> rows;
        /**
         * Kept apart from rows, and nothing here ties the two together, so a page may carry 10
         * rows with a total of 47.
         */
        private int total;

        public List<MaterialModel> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<MaterialModel> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
