/*
 * Holds four string fields, imgUrl, name, referralCode and url, through plain getters and setters.
 * Unlike GUserInfo it does not implement Serializable, and it adds no defaults, validation or
 * equality logic.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

public class MaterialModel   {
    private String imgUrl;
    private String name;
    private String referralCode;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
