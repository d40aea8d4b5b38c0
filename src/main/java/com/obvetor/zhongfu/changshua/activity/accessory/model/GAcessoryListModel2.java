/*
 * Holds a search answer as a status code, a message and a list. The list reuses
 * CopartnerIdModel.DataBean as its element type, so any change to that bean changes the shape of
 * these rows too.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;

import java.io.Serializable;
import java.util.List;

/**
 * Partners found by a subordinate search.
 */
public class GAcessoryListModel2 implements Serializable {

    private int code;
    private String message;
    /**
     * Null, not empty, when the answer carries no data list.
     */
    private List<CopartnerIdModel.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CopartnerIdModel.DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<CopartnerIdModel.DataBean> data) {
        this.data = data;
    }
}
