/*
 * Keeps one shared user profile in a static instance, which getInstance() creates on its first
 * call and setInstance() can replace. Beside it sit ordinary getters and setters and a nested auth
 * type holding an authority id and an int switch status. Callers either fill the shared object
 * field by field or swap in a whole new one; the public constructor also allows extra instances
 * that are not shared.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    private String account;
    private List<auth> authList;
    private String headIcon;
    private String id;
    private int isCertify;
    private String lastLoginTime;
    private int platformLevel;
    private String realName;
    private String recommendCode;

    /**
     * Null until getInstance() first runs or setInstance() is called; after setInstance(null), the
     * next getInstance() builds a fresh empty object.
     */
    private static UserInfo instance;

    public UserInfo() {
    }

    /**
     * Checks for null, then checks again inside the class lock, so two threads racing on the first
     * call do not each create their own object.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    public static void setInstance(UserInfo instance) {
        UserInfo.instance = instance;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Never returns null: an unset list yields a new empty ArrayList on each call, so items added
     * to that returned list are not stored; setAuthList is needed to keep them.
     */
    public List<auth> getAuthList() {
        if (authList == null) {
            return new ArrayList<>();
        } else {
            return authList;
        }
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getId() {
        return id;
    }

    public int getIsCertify() {
        return isCertify;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getPlatformLevel() {
        return platformLevel;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthList(List<auth> authList) {
        this.authList = authList;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCertify(int isCertify) {
        this.isCertify = isCertify;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }



    /**
     * switchStatus is an int here, while the switch map entries in UserInfoDTO hold it as a
     * string, so copying between the two needs a conversion.
     */
    public static class auth {
        String authorityId;
        int switchStatus;

        public String getAuthorityId() {
            return authorityId;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        public void setAuthorityId(String authorityId) {
            this.authorityId = authorityId;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }
    }
}
