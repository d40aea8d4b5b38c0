/*
 * Holds a response envelope whose payload is a single record rather than a list. The record
 * carries copartner identity fields, a subordinate flag, a platform level, and four transaction
 * figures for each of epos and tpos. Code, message and payload are filled through setters and read
 * through getters, with nothing computed or checked. getData() is null until set, so callers
 * reading any figure check it first.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

public class GTransactionAnalysisNumModel {

    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A single object, not rows plus a total; its fields line up with
     * GTransactionAnalysisListModel.DataDTO.RowsDTO apart from copartnerCode and subordinateInfo,
     * which this class lacks.
     */
    public static class DataDTO {

        private String copartnerId;
        private String copartnerName;
        private String copartnerPhone;
        /**
         * The eight figures are primitive doubles that read 0.0 until set, so a record where only
         * setEposTotalTransAmount(120.5) was called still returns 0.0 for the other seven.
         */
        private double eposAverageCardTransNum;
        private double eposAverageTransAmount;
        private double eposAverageTransCountAmount;
        private double eposTotalTransAmount;
        private String headIcon;
        /**
         * Boxed Integer here while the list row uses int, so this value can be null, and handing a
         * null one to the list row's setIsSubordinate(int) throws NullPointerException.
         */
        private Integer isSubordinate;
        /**
         * Also boxed and null until set.
         */
        private Integer platformLevel;
        private double tposAverageCardTransNum;
        private double tposAverageTransAmount;
        private double tposAverageTransCountAmount;
        private double tposTotalTransAmount;

        public String getCopartnerId() {
            return copartnerId;
        }

        public String getCopartnerName() {
            return copartnerName;
        }

        public String getCopartnerPhone() {
            return copartnerPhone;
        }

        public double getEposAverageCardTransNum() {
            return eposAverageCardTransNum;
        }

        public double getEposAverageTransAmount() {
            return eposAverageTransAmount;
        }

        public double getEposAverageTransCountAmount() {
            return eposAverageTransCountAmount;
        }

        public double getEposTotalTransAmount() {
            return eposTotalTransAmount;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public Integer getIsSubordinate() {
            return isSubordinate;
        }

        public Integer getPlatformLevel() {
            return platformLevel;
        }

        public double getTposAverageCardTransNum() {
            return tposAverageCardTransNum;
        }

        public double getTposAverageTransAmount() {
            return tposAverageTransAmount;
        }

        public double getTposAverageTransCountAmount() {
            return tposAverageTransCountAmount;
        }

        public double getTposTotalTransAmount() {
            return tposTotalTransAmount;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerName(String copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCopartnerPhone(String copartnerPhone) {
            this.copartnerPhone = copartnerPhone;
        }

        public void setEposAverageCardTransNum(double eposAverageCardTransNum) {
            this.eposAverageCardTransNum = eposAverageCardTransNum;
        }

        public void setEposAverageTransAmount(double eposAverageTransAmount) {
            this.eposAverageTransAmount = eposAverageTransAmount;
        }

        public void setEposAverageTransCountAmount(double eposAverageTransCountAmount) {
            this.eposAverageTransCountAmount = eposAverageTransCountAmount;
        }

        public void setEposTotalTransAmount(double eposTotalTransAmount) {
            this.eposTotalTransAmount = eposTotalTransAmount;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        /**
         * Accepts null and stores it, with no range check, so any Integer such as -1 is kept.
         */
        public void setIsSubordinate(Integer isSubordinate) {
            this.isSubordinate = isSubordinate;
        }

        public void setPlatformLevel(Integer platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setTposAverageCardTransNum(double tposAverageCardTransNum) {
            this.tposAverageCardTransNum = tposAverageCardTransNum;
        }

        public void setTposAverageTransAmount(double tposAverageTransAmount) {
            this.tposAverageTransAmount = tposAverageTransAmount;
        }

        public void setTposAverageTransCountAmount(double tposAverageTransCountAmount) {
            this.tposAverageTransCountAmount = tposAverageTransCountAmount;
        }

        /**
         * Like every setter here it overwrites without validation; calling it twice keeps only the
         * second value.
         */
        public void setTposTotalTransAmount(double tposTotalTransAmount) {
            this.tposTotalTransAmount = tposTotalTransAmount;
        }
    }
}
