/*
 * Serializable bean of filter and display values: an account, names, a tag, status codes and a
 * time range. It only stores and returns them, with no validation or conversion.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAcessory implements Serializable {

    private String account;
    /**
     * certifyStatus, platformLevel and status are boxed Integers. Each stays null until set, and
     * the bean gives no meaning to particular numbers.
     */
    private Integer certifyStatus;
    private String copartnerTag;
    private String diRealName;
    /**
     * startTime and endTime are plain strings. Nothing here parses them, checks their format, or
     * requires the start to come before the end.
     */
    private String endTime;
    /**
     * id is a String, unlike the Integer ids in some sibling beans, and it is returned exactly as
     * set.
     */
    private String id;
    private Integer platformLevel;
    private String realName;
    private String startTime;
    private Integer status;
    private String superiorName;

    public String getAccount() {
        return account;
    }

    public Integer getCertifyStatus() {
        return certifyStatus;
    }

    public String getCopartnerTag() {
        return copartnerTag;
    }

    public String getDiRealName() {
        return diRealName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public Integer getPlatformLevel() {
        return platformLevel;
    }

    public String getRealName() {
        return realName;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCertifyStatus(Integer certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setCopartnerTag(String copartnerTag) {
        this.copartnerTag = copartnerTag;
    }

    public void setDiRealName(String diRealName) {
        this.diRealName = diRealName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformLevel(Integer platformLevel) {
        this.platformLevel = platformLevel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }
}
