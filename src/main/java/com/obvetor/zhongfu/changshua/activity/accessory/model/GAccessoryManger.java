/*
 * Carries one page of a partner list as three levels of nested beans. The outer object holds the
 * status code and message, DataBean holds the page's rows and a total, and RowsBean holds one
 * partner. Every member is a plain getter or setter with no checks or defaults, so each value is
 * exactly what was set. Fields the answer leaves out stay null for objects and 0 for primitives.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of partners under the current one (or under a given partner).
 */
public class GAccessoryManger implements Serializable {

    private int code;
    private String message;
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

    public static class DataBean implements Serializable {

        /**
         * Null, not an empty list, when the answer carries no rows; iterating it without a null
         * check throws a NullPointerException.
         */
        private List<RowsBean> rows;
        /**
         * Set independently of rows, so nothing here ties it to rows.size(); paging code should
         * read it rather than count the rows.
         */
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsBean implements Serializable {

            private String id;
            private String account;
            private String realName;
            private String recommendCode;
            /**
             * certifyStatus, status and createTime are kept as the strings received; nothing here
             * parses them or checks their range.
             */
            private String certifyStatus;
            private String status;
            private String createTime;
            private String headIcon;
            /**
             * A primitive int, so a partner without a level reads as 0, the same as an explicit
             * level 0.
             */
            private int platformLevel;
            /**
             * Unlike platformLevel this is a boxed Integer, so a missing count stays null;
             * assigning it to an int without a null check throws a NullPointerException on
             * unboxing.
             */
            private Integer recommendCount;

            public String getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public String getRealName() {
                return realName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public String getCertifyStatus() {
                return certifyStatus;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getPlatformLevel() {
                return platformLevel;
            }

            public Integer getRecommendCount() {
                return recommendCount;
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

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            public void setCertifyStatus(String certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setPlatformLevel(int platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setRecommendCount(Integer recommendCount) {
                this.recommendCount = recommendCount;
            }
        }
    }
}
