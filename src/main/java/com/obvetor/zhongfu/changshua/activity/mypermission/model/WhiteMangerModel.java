/*
 * Holds one merchant row: id, name, phone, creation and registration times as text, the rule id,
 * and two flags for checked and removed, with plain accessors only.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

public class WhiteMangerModel {

    /**
     * Both times stay as the strings received; nothing here parses them.
     */
    private String createTime;
    private String merId;
    private String merName;
    /**
     * Stored as given, with no format check.
     */
    private String mobile;
    private String registerTime;
    private String ruleId;
    /**
     * Both flags default to false; through isCheck/setCheck and isRemove/setRemove their JavaBean
     * property names are check and remove.
     */
    private boolean isCheck;
    private boolean isRemove;

    public String getCreateTime() {
        return createTime;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getRuleId() {
        return ruleId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
