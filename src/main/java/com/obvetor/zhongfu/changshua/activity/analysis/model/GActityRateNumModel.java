/*
 * Holds one response of counts and rates as plain mutable state. The outer object keeps an Integer
 * code, a String message and one nested DataDTO. That DataDTO carries partner identity fields and,
 * for each of two groups, epos and tpos, a total plus day, week and month live counts and rates.
 * Nothing is computed or validated: each getter returns what the matching setter last stored, and
 * a new instance starts with null for every object field and 0.0 for every double.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

public class GActityRateNumModel {

    /**
     * This is a boxed Integer, so it is null until set, and unboxing it into an int while null
     * throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * This is null until setData is called, so chained reads such as getData().getCopartnerId()
     * need a check for a missing payload.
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
     * Because the class is static nested, it can be built with new GActityRateNumModel.DataDTO()
     * without an outer instance. setData stores the reference, so later changes to that object
     * show through getData.
     */
    public static class DataDTO {

        private String copartnerCode;
        private String copartnerId;
        /**
         * This is an Integer rather than an int, so an unset level reads back as null instead of
         * 0.
         */
        private Integer copartnerLevel;
        private String copartnerName;
        private String copartnerPhone;
        /**
         * Counts are Integer and rates are double, so the two behave differently when unset. A
         * fresh DataDTO returns null from getEposDayPosLiveNum but 0.0 from getEposDayPosLiveRate,
         * so a rate that was never set cannot be told apart from a real zero.
         */
        private Integer eposDayPosLiveNum;
        /**
         * The rate is stored as given. Nothing here derives it from the live count and the total,
         * checks that they agree, or enforces any range.
         */
        private double eposDayPosLiveRate;
        private Integer eposMonthPosLiveNum;
        private double eposMonthPosLiveRate;
        /**
         * This one total sits beside the day, week and month epos fields, and no code compares it
         * with them.
         */
        private Integer eposSnTotalNum;
        private Integer eposWeekPosLiveNum;
        private double eposWeekPosLiveRate;
        /**
         * The tpos fields mirror the epos block one for one, with the same split between Integer
         * counts and double rates.
         */
        private Integer tposDayPosLiveNum;
        private double tposDayPosLiveRate;
        private Integer tposMonthPosLiveNum;
        private double tposMonthPosLiveRate;
        private Integer tposSnTotalNum;
        private Integer tposWeekPosLiveNum;
        private double tposWeekPosLiveRate;

        public String getCopartnerCode() {
            return copartnerCode;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public Integer getCopartnerLevel() {
            return copartnerLevel;
        }

        public String getCopartnerName() {
            return copartnerName;
        }

        public String getCopartnerPhone() {
            return copartnerPhone;
        }

        /**
         * This returns the Integer as stored. A line such as int n = getEposDayPosLiveNum() throws
         * NullPointerException when the value was never set.
         */
        public Integer getEposDayPosLiveNum() {
            return eposDayPosLiveNum;
        }

        public double getEposDayPosLiveRate() {
            return eposDayPosLiveRate;
        }

        public Integer getEposMonthPosLiveNum() {
            return eposMonthPosLiveNum;
        }

        public double getEposMonthPosLiveRate() {
            return eposMonthPosLiveRate;
        }

        public Integer getEposSnTotalNum() {
            return eposSnTotalNum;
        }

        public Integer getEposWeekPosLiveNum() {
            return eposWeekPosLiveNum;
        }

        public double getEposWeekPosLiveRate() {
            return eposWeekPosLiveRate;
        }

        public Integer getTposDayPosLiveNum() {
            return tposDayPosLiveNum;
        }

        public double getTposDayPosLiveRate() {
            return tposDayPosLiveRate;
        }

        public Integer getTposMonthPosLiveNum() {
            return tposMonthPosLiveNum;
        }

        public double getTposMonthPosLiveRate() {
            return tposMonthPosLiveRate;
        }

        public Integer getTposSnTotalNum() {
            return tposSnTotalNum;
        }

        public Integer getTposWeekPosLiveNum() {
            return tposWeekPosLiveNum;
        }

        public double getTposWeekPosLiveRate() {
            return tposWeekPosLiveRate;
        }

        /**
         * The setters do no checks, so null, negative or duplicate values are all kept exactly as
         * passed.
         */
        public void setCopartnerCode(String copartnerCode) {
            this.copartnerCode = copartnerCode;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerLevel(Integer copartnerLevel) {
            this.copartnerLevel = copartnerLevel;
        }

        public void setCopartnerName(String copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCopartnerPhone(String copartnerPhone) {
            this.copartnerPhone = copartnerPhone;
        }

        public void setEposDayPosLiveNum(Integer eposDayPosLiveNum) {
            this.eposDayPosLiveNum = eposDayPosLiveNum;
        }

        /**
         * Because the parameter is a primitive double, null cannot be passed, and each call
         * replaces the previous rate.
         */
        public void setEposDayPosLiveRate(double eposDayPosLiveRate) {
            this.eposDayPosLiveRate = eposDayPosLiveRate;
        }

        public void setEposMonthPosLiveNum(Integer eposMonthPosLiveNum) {
            this.eposMonthPosLiveNum = eposMonthPosLiveNum;
        }

        public void setEposMonthPosLiveRate(double eposMonthPosLiveRate) {
            this.eposMonthPosLiveRate = eposMonthPosLiveRate;
        }

        public void setEposSnTotalNum(Integer eposSnTotalNum) {
            this.eposSnTotalNum = eposSnTotalNum;
        }

        public void setEposWeekPosLiveNum(Integer eposWeekPosLiveNum) {
            this.eposWeekPosLiveNum = eposWeekPosLiveNum;
        }

        public void setEposWeekPosLiveRate(double eposWeekPosLiveRate) {
            this.eposWeekPosLiveRate = eposWeekPosLiveRate;
        }

        public void setTposDayPosLiveNum(Integer tposDayPosLiveNum) {
            this.tposDayPosLiveNum = tposDayPosLiveNum;
        }

        public void setTposDayPosLiveRate(double tposDayPosLiveRate) {
            this.tposDayPosLiveRate = tposDayPosLiveRate;
        }

        public void setTposMonthPosLiveNum(Integer tposMonthPosLiveNum) {
            this.tposMonthPosLiveNum = tposMonthPosLiveNum;
        }

        public void setTposMonthPosLiveRate(double tposMonthPosLiveRate) {
            this.tposMonthPosLiveRate = tposMonthPosLiveRate;
        }

        public void setTposSnTotalNum(Integer tposSnTotalNum) {
            this.tposSnTotalNum = tposSnTotalNum;
        }

        public void setTposWeekPosLiveNum(Integer tposWeekPosLiveNum) {
            this.tposWeekPosLiveNum = tposWeekPosLiveNum;
        }

        public void setTposWeekPosLiveRate(double tposWeekPosLiveRate) {
            this.tposWeekPosLiveRate = tposWeekPosLiveRate;
        }
    }
}
