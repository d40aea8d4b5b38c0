/*
 * Holds a reply with an Integer code, a message string and a nested DataBean of user fields, all
 * filled through setters and read through getters with no checks or conversion. Both classes
 * implement Serializable, so a whole GUserInfo can go through Java serialization.
 */
package com.obvetor.zhongfu.changshua.activity.material.model;

import java.io.Serializable;

public class GUserInfo implements Serializable {

    /**
     * Boxed rather than int, so the getter returns null when no code was ever set.
     */
    private Integer code;
    /**
     * Stays null until setData is called; a caller reading nested fields has to check for that
     * first.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Also implements Serializable because it is the type of the outer data field, and serializing
     * a GUserInfo would fail if this nested object could not be serialized.
     */
    public static class DataBean implements Serializable {

        private String account;
        /**
         * certifyStatus and platformLevel are Integer, so each reads as null when unset instead of
         * defaulting to zero.
         */
        private Integer certifyStatus;
        /**
         * createTime and lastLoginTime are kept as raw strings; nothing here parses or checks
         * their format.
         */
        private String createTime;
        private String email;
        private String headIcon;
        private String id;
        private String lastLoginTime;
        private String nickname;
        private Integer platformLevel;
        private String realName;
        private String recommendCode;
        /**
         * Stored as a single string; this class does not split or decode it.
         */
        private String switchMaps;

        public String getAccount() {
            return account;
        }

        public Integer getCertifyStatus() {
            return certifyStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getPlatformLevel() {
            return platformLevel;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public String getSwitchMaps() {
            return switchMaps;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCertifyStatus(Integer certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlatformLevel(Integer platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public void setSwitchMaps(String switchMaps) {
            this.switchMaps = switchMaps;
        }
    }
}
