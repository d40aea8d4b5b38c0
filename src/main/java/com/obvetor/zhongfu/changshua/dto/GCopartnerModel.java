/*
 * Models a paged response: a numeric code and message wrap a data block whose total and rows
 * describe records, and each row carries its own list of smaller nested entries. Every level
 * implements Serializable and only holds values, with paired getters and setters and no required
 * call order. Nothing is validated or derived, and every field is a reference type, so each getter
 * returns exactly what was last set, or null if it was never set.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;
import java.util.List;

public class GCopartnerModel implements Serializable {

    /**
     * Boxed Integer, so it is null until set. An unboxing comparison such as getCode() == 0 throws
     * NullPointerException when it is null, so check for null first or compare with equals.
     */
    private Integer code;
    /**
     * Null until set. Code that walks getData().getRows() must check the data block, the rows list
     * and each row, since any of them may be absent.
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
     * Pairs a total with one list of rows. The two are set independently, and nothing here keeps
     * total equal to rows.size(), so a total of 45 beside 10 rows can be held.
     */
    public static class DataBean implements Serializable {

        private Integer total;
        private List<RowsBean> rows;

        public Integer getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * result changes this bean's rows.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getRows().
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record in the page, holding identity, contact, status and timestamp values as
         * received. It implements Serializable like its enclosing classes, so the whole tree, rows
         * and infos included, can be serialized.
         */
        public static class RowsBean implements Serializable {

            private String account;
            private String address;
            /**
             * certifyStatus, childListSwitch, platformLevel, status and templateStatus are boxed
             * Integers. Each reads null until set and needs a null check before it is used as an
             * int.
             */
            private Integer certifyStatus;
            private Integer childListSwitch;
            private String copartnerTag;
            /**
             * createTime and updateTime are plain Strings, and no date parsing, format check or
             * ordering happens in this class.
             */
            private String createTime;
            private String email;
            private String headIcon;
            private String id;
            private String mobile;
            private String nickname;
            /**
             * parentInfo is a single String, not a nested object, so any structure inside it is
             * left to callers.
             */
            private String parentInfo;
            private Integer platformLevel;
            private String realName;
            private String recommendCode;
            private Integer status;
            private Integer templateStatus;
            private String updateTime;
            /**
             * Null until set, which differs from an empty list, so a loop over getInfos() needs a
             * null check first.
             */
            private List<InfosBean> infos;

            public String getAccount() {
                return account;
            }

            public String getAddress() {
                return address;
            }

            public Integer getCertifyStatus() {
                return certifyStatus;
            }

            public Integer getChildListSwitch() {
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

            public Integer getPlatformLevel() {
                return platformLevel;
            }

            public String getRealName() {
                return realName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getTemplateStatus() {
                return templateStatus;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Returns the stored list itself, so changes made through it are seen by this row.
             */
            public List<InfosBean> getInfos() {
                return infos;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCertifyStatus(Integer certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setChildListSwitch(Integer childListSwitch) {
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

            public void setPlatformLevel(Integer platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setTemplateStatus(Integer templateStatus) {
                this.templateStatus = templateStatus;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setInfos(List<InfosBean> infos) {
                this.infos = infos;
            }

            /**
             * Shares six field names and types with RowsBean, so a value can be copied between the
             * two without conversion. It has no list of its own, so nesting ends at this level.
             */
            public static class InfosBean implements Serializable {
                /**
                 * id
                 * account
                 * realName
                 * headIcon
                 * certifyStatus
                 * recommendCode
                 */

                private String id;
                private String account;
                private String realName;
                private String headIcon;
                /**
                 * Boxed like the row's certifyStatus, so it reads null until set.
                 */
                private Integer certifyStatus;
                private String recommendCode;

                public String getId() {
                    return id;
                }

                public String getAccount() {
                    return account;
                }

                public String getRealName() {
                    return realName;
                }

                public String getHeadIcon() {
                    return headIcon;
                }

                public Integer getCertifyStatus() {
                    return certifyStatus;
                }

                public String getRecommendCode() {
                    return recommendCode;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setHeadIcon(String headIcon) {
                    this.headIcon = headIcon;
                }

                public void setCertifyStatus(Integer certifyStatus) {
                    this.certifyStatus = certifyStatus;
                }

                public void setRecommendCode(String recommendCode) {
                    this.recommendCode = recommendCode;
                }
            }
        }
    }
}
