/*
 * Holds a response envelope of a status code, a message and a payload made of a list of rows plus
 * a total count. Each row carries copartner fields and, under an epos group and a tpos group, a
 * count and a rate for day, week and month along with an SN total. All three levels are plain
 * mutable beans with an implicit no-argument constructor. They are created empty, filled through
 * setters and read through getters, and nothing here checks or derives any value.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

import java.util.List;

public class GActivityRateListModel {

    /**
     * Integer rather than int, so it stays null until setCode runs; comparing getCode() with an
     * int unboxes it and throws NullPointerException while it is null.
     */
    private Integer code;
    /**
     * Null until setData runs, so getData().getRows() on a fresh instance throws
     * NullPointerException; callers check it first.
     */
    private DataDTO data;
    /**
     * Stored and returned as given; nothing here ties its text to the value of code.
     */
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
     * Static nested, so it can be built with new GActivityRateListModel.DataDTO() without an outer
     * instance; the outer object only holds the reference passed to setData.
     */
    public static class DataDTO {

        /**
         * getRows returns this same list reference and setRows stores the caller's list without
         * copying, so a change made through either side shows in the other.
         */
        private List<RowsDTO> rows;
        /**
         * Set independently of rows; nothing keeps it equal to rows.size(), so 10 rows beside a
         * total of 57 are kept as is. It is null until set.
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

        /**
         * Unlike the outer levels, every count and rate here is a primitive, so a field never set
         * reads 0 or 0.0 instead of null and an absent value cannot be told apart from a real
         * zero.
         */
        public static class RowsDTO {

            private String copartnerCode;
            private String copartnerId;
            /**
             * Primitive int, so it reads 0 when never set, while the String fields beside it read
             * null.
             */
            private int copartnerLevel;
            private String copartnerName;
            private String copartnerPhone;
            /**
             * The epos fields pair a count with a rate for day, week and month, next to
             * eposSnTotalNum. No rate is computed here from a count and the SN total, so a row
             * with day num 3 and SN total 12 keeps whatever day rate was set, or 0.0 if none was.
             */
            private int eposDayPosLiveNum;
            private double eposDayPosLiveRate;
            private int eposMonthPosLiveNum;
            private double eposMonthPosLiveRate;
            private int eposSnTotalNum;
            private int eposWeekPosLiveNum;
            private double eposWeekPosLiveRate;
            private String headIcon;
            private String subordinateCopartner;
            /**
             * The tpos fields mirror the epos group name for name and type for type, with their
             * own SN total and their own day, week and month counts and rates.
             */
            private int tposDayPosLiveNum;
            private double tposDayPosLiveRate;
            private int tposMonthPosLiveNum;
            private double tposMonthPosLiveRate;
            private int tposSnTotalNum;
            private int tposWeekPosLiveNum;
            private double tposWeekPosLiveRate;

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public int getCopartnerLevel() {
                return copartnerLevel;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public int getEposDayPosLiveNum() {
                return eposDayPosLiveNum;
            }

            /**
             * Returns the raw double with no rounding or formatting, so a stored 0.3333333 reaches
             * the caller with all its digits.
             */
            public double getEposDayPosLiveRate() {
                return eposDayPosLiveRate;
            }

            public int getEposMonthPosLiveNum() {
                return eposMonthPosLiveNum;
            }

            public double getEposMonthPosLiveRate() {
                return eposMonthPosLiveRate;
            }

            public int getEposSnTotalNum() {
                return eposSnTotalNum;
            }

            public int getEposWeekPosLiveNum() {
                return eposWeekPosLiveNum;
            }

            public double getEposWeekPosLiveRate() {
                return eposWeekPosLiveRate;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getSubordinateCopartner() {
                return subordinateCopartner;
            }

            public int getTposDayPosLiveNum() {
                return tposDayPosLiveNum;
            }

            public double getTposDayPosLiveRate() {
                return tposDayPosLiveRate;
            }

            public int getTposMonthPosLiveNum() {
                return tposMonthPosLiveNum;
            }

            public double getTposMonthPosLiveRate() {
                return tposMonthPosLiveRate;
            }

            public int getTposSnTotalNum() {
                return tposSnTotalNum;
            }

            public int getTposWeekPosLiveNum() {
                return tposWeekPosLiveNum;
            }

            public double getTposWeekPosLiveRate() {
                return tposWeekPosLiveRate;
            }

            /**
             * Setters assign the argument directly with no range or null check, so a negative
             * count or any rate value is stored unchanged.
             */
            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerLevel(int copartnerLevel) {
                this.copartnerLevel = copartnerLevel;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setEposDayPosLiveNum(int eposDayPosLiveNum) {
                this.eposDayPosLiveNum = eposDayPosLiveNum;
            }

            public void setEposDayPosLiveRate(double eposDayPosLiveRate) {
                this.eposDayPosLiveRate = eposDayPosLiveRate;
            }

            public void setEposMonthPosLiveNum(int eposMonthPosLiveNum) {
                this.eposMonthPosLiveNum = eposMonthPosLiveNum;
            }

            public void setEposMonthPosLiveRate(double eposMonthPosLiveRate) {
                this.eposMonthPosLiveRate = eposMonthPosLiveRate;
            }

            public void setEposSnTotalNum(int eposSnTotalNum) {
                this.eposSnTotalNum = eposSnTotalNum;
            }

            public void setEposWeekPosLiveNum(int eposWeekPosLiveNum) {
                this.eposWeekPosLiveNum = eposWeekPosLiveNum;
            }

            public void setEposWeekPosLiveRate(double eposWeekPosLiveRate) {
                this.eposWeekPosLiveRate = eposWeekPosLiveRate;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setSubordinateCopartner(String subordinateCopartner) {
                this.subordinateCopartner = subordinateCopartner;
            }

            public void setTposDayPosLiveNum(int tposDayPosLiveNum) {
                this.tposDayPosLiveNum = tposDayPosLiveNum;
            }

            public void setTposDayPosLiveRate(double tposDayPosLiveRate) {
                this.tposDayPosLiveRate = tposDayPosLiveRate;
            }

            public void setTposMonthPosLiveNum(int tposMonthPosLiveNum) {
                this.tposMonthPosLiveNum = tposMonthPosLiveNum;
            }

            public void setTposMonthPosLiveRate(double tposMonthPosLiveRate) {
                this.tposMonthPosLiveRate = tposMonthPosLiveRate;
            }

            public void setTposSnTotalNum(int tposSnTotalNum) {
                this.tposSnTotalNum = tposSnTotalNum;
            }

            public void setTposWeekPosLiveNum(int tposWeekPosLiveNum) {
                this.tposWeekPosLiveNum = tposWeekPosLiveNum;
            }

            public void setTposWeekPosLiveRate(double tposWeekPosLiveRate) {
                this.tposWeekPosLiveRate = tposWeekPosLiveRate;
            }
        }
    }
}
