package com.obvetor.zhongfu.changshua.activity.accessory.model;

/**
 * A partner row of the subordinate picker: shown name, recommend code and the partner (owner) id.
 */
public class AccessoryModel {

    private String realName;
    private String recommendCode;
    private String owerid;

    public AccessoryModel(String realName, String recommendCode, String owerid) {
        this.realName = realName;
        this.recommendCode = recommendCode;
        this.owerid = owerid;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getOwerid() {
        return owerid;
    }
}
