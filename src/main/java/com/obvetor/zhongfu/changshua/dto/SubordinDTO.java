/*
 * Holds a parsed JSON response in three levels: an outer code and message envelope, a data list of
 * DataDTO records, and inside each record an infos list of InfosDTO entries. When read with Gson,
 * each field is filled directly by reflection from the key named in its @SerializedName, so the
 * getters and setters matter only to code that builds or reads these objects by hand. Nothing here
 * validates or converts values: times, ids and codes stay the raw strings the JSON carried, and
 * the int fields keep whatever number arrived. Lists are stored and returned by reference, with no
 * copying.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubordinDTO {

    /**
     * Primitive int: if the key is missing from the JSON, Gson leaves it at 0, so a missing code
     * and an explicit code of 0 look the same to callers.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent or JSON null, while an empty JSON array gives an empty list, so
     * callers must check for both before iterating.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static, so Gson or plain code can create it without an outer SubordinDTO instance; each one
     * is one element of the data array.
     */
    public static class DataDTO {

        @SerializedName("account")
        private String account;
        @SerializedName("address")
        private String address;
        /**
         * Like the other int fields in this class (childListSwitch, platformLevel, status,
         * templateStatus), this stays 0 when its key is absent, which cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("certifyStatus")
        private int certifyStatus;
        @SerializedName("childListSwitch")
        private int childListSwitch;
        @SerializedName("copartnerTag")
        private String copartnerTag;
        /**
         * Kept as the raw string from the JSON, as is updateTime; no date parsing or format check
         * happens here, so any date arithmetic must parse it first.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("email")
        private String email;
        @SerializedName("headIcon")
        private String headIcon;
        @SerializedName("id")
        private String id;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("parentInfo")
        private String parentInfo;
        @SerializedName("platformLevel")
        private int platformLevel;
        @SerializedName("realName")
        private String realName;
        @SerializedName("recommendCode")
        private String recommendCode;
        @SerializedName("status")
        private int status;
        @SerializedName("templateStatus")
        private int templateStatus;
        @SerializedName("updateTime")
        private String updateTime;
        /**
         * Nested entries for this record, each reduced to id, realName and recommendCode; like the
         * outer data list, it is null when the key is missing.
         */
        @SerializedName("infos")
        private List<InfosDTO> infos;

        public String getAccount() {
            return account;
        }

        public String getAddress() {
            return address;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public int getChildListSwitch() {
            return childListSwitch;
        }

        public String getCopartnerTag() {
            return copartnerTag;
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

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getParentInfo() {
            return parentInfo;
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

        public int getStatus() {
            return status;
        }

        public int getTemplateStatus() {
            return templateStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<InfosDTO> getInfos() {
            return infos;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setChildListSwitch(int childListSwitch) {
            this.childListSwitch = childListSwitch;
        }

        public void setCopartnerTag(String copartnerTag) {
            this.copartnerTag = copartnerTag;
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

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentInfo(String parentInfo) {
            this.parentInfo = parentInfo;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplateStatus(int templateStatus) {
            this.templateStatus = templateStatus;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setInfos(List<InfosDTO> infos) {
            this.infos = infos;
        }

        /**
         * Uses the same three keys as the matching fields of DataDTO but is a separate type, so
         * Gson maps the two independently and a change to one class does not affect the other.
         */
        public static class InfosDTO {

            @SerializedName("id")
            private String id;
            @SerializedName("realName")
            private String realName;
            @SerializedName("recommendCode")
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
