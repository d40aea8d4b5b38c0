/*
 * Keeps one partner row for the black list screens: ids, name, number, code, certification status
 * and time, plus two screen flags. It is not Serializable, and every field is set and read through
 * plain accessors.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

/**
 * A partner row of the black list screens; certificationStatus 0 means not certified, check marks a
 * selected row and remove one picked for removal.
 */
public class BlackMangerModel {

    private String id;
    private String copartnerId;
    private String name;
    private String number;
    private String recommendcode;
    /**
     * An int that starts at 0, so a row whose status was never set reads as not certified.
     */
    private int certificationStatus;
    private String time;
    /**
     * Both flags start false and are set separately, so a row may be checked and marked for
     * removal at once; nothing here keeps the two exclusive.
     */
    private boolean isCheck;
    private boolean isRemove;

    public String getId() {
        return id;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getRecommendcode() {
        return recommendcode;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
