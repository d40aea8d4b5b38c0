/*
 * Holds a single-record response as plain mutable state. It keeps an Integer code, a String
 * message and one DataDTO with partner identity fields and, for both epos and tpos, an activation
 * count, an activation rate and a total. The fields largely match a row of
 * GActivationRateListModel but differ in places: subordinateInfo replaces subordinateCopartner,
 * there is no image field, and platformLevel is an Integer rather than an int. The two classes are
 * therefore not interchangeable.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

public class GActivationRateNumModel {

    private Integer code;
    private String message;
    /**
     * This is null until setData is called.
     */
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The class is static nested and has only the default constructor, so every field starts
     * unset.
     */
    public static class DataDTO {

        private String copartnerId;
        private String copartnerInfo;
        private String copartnerPhone;
        /**
         * As in the list row, counts and totals are Integer while rates are double. Setting
         * eposActivationNum to 5 and eposTotalNum to 20 leaves eposActivationRate at 0.0 until
         * setEposActivationRate is called.
         */
        private Integer eposActivationNum;
        private double eposActivationRate;
        private Integer eposTotalNum;
        private Integer id;
        /**
         * Here the level is an Integer, so an unset level is null, whereas the list row's int
         * level reads 0.
         */
        private Integer platformLevel;
        private String subordinateInfo;
        private Integer tposActivationNum;
        private double tposActivationRate;
        private Integer tposTotalNum;

        public String getCopartnerId() {
            return copartnerId;
        }

        public String getCopartnerInfo() {
            return copartnerInfo;
        }

        public String getCopartnerPhone() {
            return copartnerPhone;
        }

        public Integer getEposActivationNum() {
            return eposActivationNum;
        }

        public double getEposActivationRate() {
            return eposActivationRate;
        }

        public Integer getEposTotalNum() {
            return eposTotalNum;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Unboxing the result to an int throws NullPointerException if the level was never set.
         */
        public Integer getPlatformLevel() {
            return platformLevel;
        }

        public String getSubordinateInfo() {
            return subordinateInfo;
        }

        public Integer getTposActivationNum() {
            return tposActivationNum;
        }

        public double getTposActivationRate() {
            return tposActivationRate;
        }

        public Integer getTposTotalNum() {
            return tposTotalNum;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerInfo(String copartnerInfo) {
            this.copartnerInfo = copartnerInfo;
        }

        public void setCopartnerPhone(String copartnerPhone) {
            this.copartnerPhone = copartnerPhone;
        }

        public void setEposActivationNum(Integer eposActivationNum) {
            this.eposActivationNum = eposActivationNum;
        }

        public void setEposActivationRate(double eposActivationRate) {
            this.eposActivationRate = eposActivationRate;
        }

        public void setEposTotalNum(Integer eposTotalNum) {
            this.eposTotalNum = eposTotalNum;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * A null argument is accepted and stored as is.
         */
        public void setPlatformLevel(Integer platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setSubordinateInfo(String subordinateInfo) {
            this.subordinateInfo = subordinateInfo;
        }

        public void setTposActivationNum(Integer tposActivationNum) {
            this.tposActivationNum = tposActivationNum;
        }

        public void setTposActivationRate(double tposActivationRate) {
            this.tposActivationRate = tposActivationRate;
        }

        public void setTposTotalNum(Integer tposTotalNum) {
            this.tposTotalNum = tposTotalNum;
        }
    }
}
