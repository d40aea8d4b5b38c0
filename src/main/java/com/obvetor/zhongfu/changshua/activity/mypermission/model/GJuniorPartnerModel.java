/*
 * Holds one reply page of partners under a rule: a code and message, a DataDTO with rows and a
 * total, and a RowsDTO for each partner with id, name, recommend code, mobile, head icon, rule id
 * and create time.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of partners under a rate rule.
 */
public class GJuniorPartnerModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData, so calling getData().getRows() on an unset model throws
     * NullPointerException.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * Null until set; getRows returns the stored list, not a copy.
         */
        private List<RowsDTO> rows;
        /**
         * Kept separately from rows, so a page of 20 rows may report a total of 63; nothing here
         * computes or checks it.
         */
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Has the same fields as JuniorListModel without its check and remove flags, and every
         * field of GADDJuniorPartnerModel.DataDTO plus createTime; the types share no parent, so
         * values move between them only by copying each field.
         */
        public static class RowsDTO implements Serializable {

            private String copartnerId;
            private String copartnerName;
            private String recommendCode;
            private String mobile;
            private String headIcon;
            private String ruleId;
            /**
             * Present here and in JuniorListModel, but not in GADDJuniorPartnerModel.DataDTO.
             */
            private String createTime;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getRuleId() {
                return ruleId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
