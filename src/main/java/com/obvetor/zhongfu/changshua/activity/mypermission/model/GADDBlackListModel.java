/*
 * Holds one reply page of partners for the black list add screen: a code and message, and a
 * DataBean with the rows and a total.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of partners that can be put on the black list.
 */
public class GADDBlackListModel implements Serializable {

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

        /**
         * The rows reuse the DataBean element type of CopartnerIdModel, so changing that type also
         * changes what this page holds.
         */
        private List<CopartnerIdModel.DataBean> rows;
        /**
         * Not tied to rows.size(); it is stored as given and is 0 until set.
         */
        private int total;

        public List<CopartnerIdModel.DataBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<CopartnerIdModel.DataBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
