/*
 * Holds a reply with a code, a message and data as a List of MyPermissionModel, with no paging
 * wrapper and no total.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * Rate permissions of the partner.
 */
public class GRatePermission implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData; serializing this object also writes the list's elements, so those
     * elements must then be Serializable.
     */
    private List<MyPermissionModel> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MyPermissionModel> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<MyPermissionModel> data) {
        this.data = data;
    }
}
