/*
 * Holds one reply page of rate rules: a code and message, and a DataDTO that pairs rows of
 * RulesModel with a total; every field is only stored and returned.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rate rules.
 */
public class GRules implements Serializable {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        private List<RulesModel> rows;
        /**
         * Kept apart from rows, so a page of 10 rules may carry a total of 35; nothing here
         * derives one from the other.
         */
        private int total;

        public List<RulesModel> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RulesModel> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
