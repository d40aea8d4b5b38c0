/*
 * Holds one record as plain mutable data: an integer code, a message and a single DataBean
 * payload, which carries scalar profile fields plus a list of InfosBean entries. Nothing here
 * computes or validates. Every setter stores its argument as given, and every getter returns the
 * field directly, so the list is shared by reference rather than copied. All three levels
 * implement Serializable, which Java serialization needs for every object reachable from the root
 * instance. Unset fields keep Java defaults: 0 for int, and null for String and the list.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class CopartnerIdModel implements Serializable {

    /**
     * A primitive int, so a model whose code was never set reads 0, and callers cannot tell an
     * unset code from a real 0.
     */
    private int code;
    private String message;
    /**
     * A single object payload, unlike the list-valued data of the list models beside it. It stays
     * null until setData is called, so check it for null before reading nested fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so instances hold no reference to an outer CopartnerIdModel and can be created and
     * serialized on their own.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String createTime;
        private String updateTime;
        private String mobile;
        private String nickname;
        private String copartnerTag;
        /**
         * platformLevel, status, certifyStatus, templateStatus and childListSwitch are primitive
         * ints, so each reads 0 when never set. The meaning of their values isn't defined here.
         */
        private int platformLevel;
        private String recommendCode;
        private int status;
        private String headIcon;
        private String email;
        private String address;
        private String account;
        private String realName;
        private int certifyStatus;
        private int templateStatus;
        private int childListSwitch;
        private String parentInfo;
        /**
         * Holds whatever list setInfos last received, which may be null or empty. No copy is
         * taken, so changes made to the list returned by getInfos() change this object's state.
         */
        private List<InfosBean> infos;



        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCopartnerTag() {
            return copartnerTag;
        }

        public int getPlatformLevel() {
            return platformLevel;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public int getStatus() {
            return status;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getAccount() {
            return account;
        }

        public String getRealName() {
            return realName;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public int getTemplateStatus() {
            return templateStatus;
        }

        public int getChildListSwitch() {
            return childListSwitch;
        }

        public String getParentInfo() {
            return parentInfo;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCopartnerTag(String copartnerTag) {
            this.copartnerTag = copartnerTag;
        }

        public void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setTemplateStatus(int templateStatus) {
            this.templateStatus = templateStatus;
        }

        public void setChildListSwitch(int childListSwitch) {
            this.childListSwitch = childListSwitch;
        }

        public void setParentInfo(String parentInfo) {
            this.parentInfo = parentInfo;
        }

        /**
         * Stores the caller's list reference, so later edits to that list by the caller show up
         * here. Every element must be serializable for the whole model to serialize, and InfosBean
         * is.
         */
        public void setInfos(List<InfosBean> infos) {
            this.infos = infos;
        }

        /**
         * Element type of the infos list. It repeats id, realName and recommendCode from DataBean
         * in smaller form, and all three fields are null until set.
         */
        public static class InfosBean  implements Serializable{

            private String id;
            private String realName;
            private String recommendCode;

            public String getId() {
                return id;
            }

            public String getRealName() {
                return realName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }
        }
    }
}
