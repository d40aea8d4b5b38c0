/*
 * Holds a JSON response of the form {code, data, message}, where data is a page object with a
 * total and a list of rows, and each row is a flat record of account fields such as account,
 * mobile, nickname and recommendCode. Gson fills the outer class and its two nested classes from
 * the @SerializedName keys. Callers read the result top-down: getData(), then getRows(), then each
 * row's getters. Nothing here validates or links the fields, so total and the size of rows are
 * separate values from the payload and need not agree.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectDTO {

    /**
     * Primitive int, so a missing or null "code" key leaves it at 0, and a caller cannot tell that
     * apart from a real 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the payload has no "data" key or sends null, so a caller must check it before
     * calling getRows().
     */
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

    public static class DataDTO {

        /**
         * Read from the payload and never computed from rows, so it can differ from
         * getRows().size().
         */
        @SerializedName("total")
        private int total;
        /**
         * Null when the "rows" key is absent and an empty list when it is an empty JSON array, so
         * code that loops over rows must handle both cases.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DataDTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * Gson builds one instance per element of "rows". String and int fields take the JSON
         * scalar directly, while the Object-typed fields accept any JSON value.
         */
        public static class RowsDTO {

            @SerializedName("account")
            private String account;
            /**
             * Typed Object, so Gson picks the runtime type from the JSON. Under Gson's default
             * settings a string stays a String, a number becomes a Double, an object becomes a Map
             * and an array a List, so a caller must check the type before casting.
             */
            @SerializedName("address")
            private Object address;
            /**
             * Object-typed like address, so the same runtime-type rule applies: under Gson's
             * default settings a numeric value arrives as a Double, not an Integer.
             */
            @SerializedName("certifyStatus")
            private Object certifyStatus;
            /**
             * Primitive int, so an absent key reads as 0.
             */
            @SerializedName("childListSwitch")
            private int childListSwitch;
            @SerializedName("copartnerTag")
            private String copartnerTag;
            /**
             * Stored as the raw string from the payload with no date parsing, so any format passes
             * through unchanged; updateTime works the same way.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("email")
            private Object email;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("id")
            private String id;
            /**
             * Typed Object, so a nested JSON object arrives as a Map rather than as a typed DTO,
             * and parentInfo works the same way.
             */
            @SerializedName("infos")
            private Object infos;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("parentInfo")
            private Object parentInfo;
            /**
             * platformLevel, status and templateStatus are primitive ints, so a missing key and an
             * explicit 0 look the same to callers.
             */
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

            public String getAccount() {
                return account;
            }

            /**
             * Returns whatever runtime type Gson chose, so a caller that casts the result to
             * String gets a ClassCastException when the payload sent an object.
             */
            public Object getAddress() {
                return address;
            }

            public Object getCertifyStatus() {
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

            public Object getEmail() {
                return email;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getId() {
                return id;
            }

            public Object getInfos() {
                return infos;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public Object getParentInfo() {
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

            /**
             * Setters store values exactly as given, with no validation or trimming.
             */
            public void setAccount(String account) {
                this.account = account;
            }

            /**
             * Accepts any Object, and if Gson later writes this DTO, the value is serialized
             * according to its runtime type.
             */
            public void setAddress(Object address) {
                this.address = address;
            }

            public void setCertifyStatus(Object certifyStatus) {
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

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInfos(Object infos) {
                this.infos = infos;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setParentInfo(Object parentInfo) {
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
        }
    }
}
