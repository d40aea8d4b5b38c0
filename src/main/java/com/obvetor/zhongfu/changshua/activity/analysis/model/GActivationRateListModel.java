/*
 * Holds one list response as plain mutable state. The outer object keeps an Integer code, a String
 * message and a DataDTO, which pairs an Integer total with a list of RowsDTO entries. Each row
 * describes one partner with epos and tpos totals, activation counts and activation rates. No
 * method computes, sorts or validates anything: values go in through setters and come out through
 * getters unchanged.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

import java.util.List;

public class GActivationRateListModel {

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

    public static class DataDTO {

        /**
         * The total is kept separately from rows. Nothing sets it from rows.size() or checks that
         * the two match, so it can differ from the number of rows held.
         */
        private Integer total;
        /**
         * This is null until setRows is called, and an empty list stays distinct from a null one.
         */
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        /**
         * This returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this DataDTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * The caller's list reference is kept as is, so later changes the caller makes to that
         * list show up here.
         */
        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * This class is nested two levels deep and static at both, so it is created with new
         * GActivationRateListModel.DataDTO.RowsDTO().
         */
        public static class RowsDTO {

            private String copartnerId;
            private String copartnerImg;
            private String copartnerInfo;
            private String copartnerPhone;
            /**
             * Activation counts and totals are Integer and may be null, while rates are double and
             * default to 0.0. For example, a row set with eposActivationNum 3 and eposTotalNum 10
             * still reports eposActivationRate 0.0 until that rate is set.
             */
            private Integer eposActivationNum;
            private double eposActivationRate;
            private Integer eposTotalNum;
            /**
             * This is null until set, and nothing checks that ids are unique across rows.
             */
            private Integer id;
            /**
             * Unlike the Integer fields around it, this is a primitive int, so an unset level
             * reads as 0 and can never be null.
             */
            private int platformLevel;
            private String subordinateCopartner;
            private Integer tposActivationNum;
            private double tposActivationRate;
            private Integer tposTotalNum;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerImg() {
                return copartnerImg;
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
             * This returns 0 for a row whose level was never set.
             */
            public int getPlatformLevel() {
                return platformLevel;
            }

            public String getSubordinateCopartner() {
                return subordinateCopartner;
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

            public void setCopartnerImg(String copartnerImg) {
                this.copartnerImg = copartnerImg;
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

            public void setPlatformLevel(int platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setSubordinateCopartner(String subordinateCopartner) {
                this.subordinateCopartner = subordinateCopartner;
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
}
