/*
 * Holds one permission entry with an id, name, description, integer type and a selection flag,
 * through plain getters and setters with no checks or conversions.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

/**
 * 功能描述: 我的权限的实体类
 */
public class MyPermissionModel {

    private String id;
    private String permissionName;
    private String permissionDescribe;
    /**
     * A primitive, so an unset type reads as 0, not null.
     */
    private int type;
    /**
     * Exposed through isCheck and setCheck, so its JavaBean property name is check, not isCheck.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public String getPermissionDescribe() {
        return permissionDescribe;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPermissionDescribe(String permissionDescribe) {
        this.permissionDescribe = permissionDescribe;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
