/*
 * Keeps one junior partner row for the rule screens: the partner fields of a GJuniorPartnerModel
 * row plus two screen flags. It is not Serializable, and all fields go through plain accessors.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

/**
 * A junior partner row of the rule screens; check marks a selected row and remove one picked for
 * removal.
 */
public class JuniorListModel {

    private String copartnerId;
    private String copartnerName;
    private String recommendCode;
    private String mobile;
    private String headIcon;
    /**
     * Together with createTime, these Strings match the RowsDTO of GJuniorPartnerModel by name, so
     * that row's values can be copied in field by field.
     */
    private String ruleId;
    private String createTime;
    /**
     * Both flags start false and are set apart from each other, so nothing here stops a row from
     * being checked and marked for removal at once.
     */
    private boolean isCheck;
    private boolean isRemove;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
