/*
 * Decodes a user profile response in three levels. The envelope holds a code and a message. The
 * data object holds the account, names, times, level, a recommend code and a list of switch map
 * entries, and each entry carries an authority id, a switch status and a terminal. Gson fills
 * every field by its @SerializedName key, and all three classes are Serializable, so the decoded
 * object can be serialized whole.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * code reads 0 if its key is absent, and data is then null, so callers need to check data before
 * reading any profile field.
 */
public class UserInfoDTO implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO implements Serializable {
        @SerializedName("account")
        private String account;
        /**
         * certifyStatus and platformLevel are ints that decode to 0 when their keys are missing,
         * which looks the same as a real 0.
         */
        @SerializedName("certifyStatus")
        private int certifyStatus;
        @SerializedName("createTime")
        private String createTime;
        /**
         * email is declared as Object, so Gson keeps whatever JSON value arrives: null, a String,
         * a Double for a number, a Boolean, or a map or list for nested JSON; callers must check
         * its type before casting.
         */
        @SerializedName("email")
        private Object email;
        @SerializedName("headIcon")
        private String headIcon;
        @SerializedName("id")
        private String id;
        @SerializedName("lastLoginTime")
        private String lastLoginTime;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("platformLevel")
        private int platformLevel;
        @SerializedName("realName")
        private String realName;
        @SerializedName("recommendCode")
        private String recommendCode;
        /**
         * switchMaps is null, not empty, when the key is missing or set to JSON null; unlike
         * UserInfo.getAuthList(), this getter does not substitute an empty list.
         */
        @SerializedName("switchMaps")
        private List<SwitchMapsDTO> switchMaps;

        public String getAccount() {
            return account;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getEmail() {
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

        public int getPlatformLevel() {
            return platformLevel;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public List<SwitchMapsDTO> getSwitchMaps() {
            return switchMaps;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmail(Object email) {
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

        public void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public void setSwitchMaps(List<SwitchMapsDTO> switchMaps) {
            this.switchMaps = switchMaps;
        }

        /**
         * All three fields are strings, switchStatus included; Gson's string adapter reads a JSON
         * number such as 1 under that key as the string "1".
         */
        public static class SwitchMapsDTO implements Serializable {
            @SerializedName("authorityId")
            private String authorityId;
            @SerializedName("switchStatus")
            private String switchStatus;
            @SerializedName("terminal")
            private String terminal;

            public String getAuthorityId() {
                return authorityId;
            }

            public String getSwitchStatus() {
                return switchStatus;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setAuthorityId(String authorityId) {
                this.authorityId = authorityId;
            }

            public void setSwitchStatus(String switchStatus) {
                this.switchStatus = switchStatus;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }
        }
    }
}
