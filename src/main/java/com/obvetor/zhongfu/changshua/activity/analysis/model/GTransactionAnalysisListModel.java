/*
 * Holds a response envelope whose payload is a list of rows with a total count. Each row carries
 * copartner identity fields, a subordinate flag and info string, a platform level, and four
 * transaction figures for each of epos and tpos. It is a mutable bean built empty and filled via
 * setters, with no derived values. Its row fields match GTransactionAnalysisNumModel.DataDTO
 * except for copartnerCode, subordinateInfo and the type of isSubordinate.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

import java.util.List;

public class GTransactionAnalysisListModel {

    /**
     * Boxed, so it reads null until set; unboxing it while it is null throws NullPointerException.
     */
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

    public static class DataDTO {

        /**
         * Stored and returned as the same reference with no copy and no empty-list default, so a
         * fresh DataDTO returns null from getRows.
         */
        private List<RowsDTO> rows;
        /**
         * Kept apart from rows; nothing checks it against rows.size().
         */
        private Integer total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsDTO {

            private String copartnerCode;
            private String copartnerId;
            private String copartnerName;
            private String copartnerPhone;
            /**
             * All eight epos and tpos figures are primitive doubles: an unset one reads 0.0, and a
             * fractional value such as 2.5 is kept as given with no rounding.
             */
            private double eposAverageCardTransNum;
            private double eposAverageTransAmount;
            private double eposAverageTransCountAmount;
            private double eposTotalTransAmount;
            private String headIcon;
            /**
             * Primitive int here but Integer in GTransactionAnalysisNumModel, so an unset value
             * reads 0 in this row and null in that model.
             */
            private int isSubordinate;
            /**
             * Boxed, unlike the other numeric fields in the row, so it alone among them can be
             * null.
             */
            private Integer platformLevel;
            /**
             * Free-form string stored as given; nothing links its content to isSubordinate.
             */
            private String subordinateInfo;
            private double tposAverageCardTransNum;
            private double tposAverageTransAmount;
            private double tposAverageTransCountAmount;
            private double tposTotalTransAmount;

            public String getCopartnerCode() {
                return copartnerCode;
            }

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

            public int getIsSubordinate() {
                return isSubordinate;
            }

            public Integer getPlatformLevel() {
                return platformLevel;
            }

            public String getSubordinateInfo() {
                return subordinateInfo;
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

            /**
             * Setters assign directly with no validation, so negative amounts or empty strings are
             * stored unchanged.
             */
            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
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
             * Takes an int, so passing a null Integer, such as a null getIsSubordinate() from
             * GTransactionAnalysisNumModel, throws NullPointerException during unboxing before the
             * method runs.
             */
            public void setIsSubordinate(int isSubordinate) {
                this.isSubordinate = isSubordinate;
            }

            public void setPlatformLevel(Integer platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setSubordinateInfo(String subordinateInfo) {
                this.subordinateInfo = subordinateInfo;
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

            public void setTposTotalTransAmount(double tposTotalTransAmount) {
                this.tposTotalTransAmount = tposTotalTransAmount;
            }
        }
    }
}
