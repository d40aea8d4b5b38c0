/*
 * Holds a reply that lists partners who can be added to a rule: a code and message, and data as a
 * plain List of DataDTO with no total field.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * Partners that can be added to a rate rule.
 */
public class GADDJuniorPartnerModel implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData; getData hands out the stored list itself, not a copy.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
     * Carries the same partner fields as a row of GJuniorPartnerModel except createTime, but it is
     * a separate type, so values move between the two only by copying field by field.
     */
    public static class DataDTO implements Serializable {

        private String copartnerId;
        private String copartnerName;
        private String recommendCode;
        private String mobile;
        private String headIcon;
        /**
         * Stays null until set, as do all the String fields of this row.
         */
        private String ruleId;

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
    }
}
