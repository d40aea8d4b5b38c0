/*
 * Holds chart time-series data as plain mutable state. The outer object keeps an Integer code, a
 * String message and a DataDTO with six independent lists, one for each pairing of epos or tpos
 * with day, week or month. Every element class has the same four fields (an int active count, a
 * double rate, a String time and an int sn count), yet each list has its own element type. Nothing
 * orders, fills or checks the lists; they are stored and returned by reference.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

import java.util.List;

public class GActivityRateChartModel {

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
         * Each list is null until its setter runs. The six are unrelated, so they can have
         * different lengths and different time points.
         */
        private List<EposDayInfoDTO> eposDayInfo;
        private List<EposMonthInfoDTO> eposMonthInfo;
        private List<EposWeekInfoDTO> eposWeekInfo;
        private List<TposDayInfoDTO> tposDayInfo;
        private List<TposMonthInfoDTO> tposMonthInfo;
        private List<TposWeekInfoDTO> tposWeekInfo;

        /**
         * This returns the stored list, not a copy, so changes made through it alter this DataDTO.
         */
        public List<EposDayInfoDTO> getEposDayInfo() {
            return eposDayInfo;
        }

        public List<EposMonthInfoDTO> getEposMonthInfo() {
            return eposMonthInfo;
        }

        public List<EposWeekInfoDTO> getEposWeekInfo() {
            return eposWeekInfo;
        }

        public List<TposDayInfoDTO> getTposDayInfo() {
            return tposDayInfo;
        }

        public List<TposMonthInfoDTO> getTposMonthInfo() {
            return tposMonthInfo;
        }

        public List<TposWeekInfoDTO> getTposWeekInfo() {
            return tposWeekInfo;
        }

        /**
         * The caller's list reference is stored without copying, so the caller's element order is
         * kept.
         */
        public void setEposDayInfo(List<EposDayInfoDTO> eposDayInfo) {
            this.eposDayInfo = eposDayInfo;
        }

        public void setEposMonthInfo(List<EposMonthInfoDTO> eposMonthInfo) {
            this.eposMonthInfo = eposMonthInfo;
        }

        public void setEposWeekInfo(List<EposWeekInfoDTO> eposWeekInfo) {
            this.eposWeekInfo = eposWeekInfo;
        }

        public void setTposDayInfo(List<TposDayInfoDTO> tposDayInfo) {
            this.tposDayInfo = tposDayInfo;
        }

        public void setTposMonthInfo(List<TposMonthInfoDTO> tposMonthInfo) {
            this.tposMonthInfo = tposMonthInfo;
        }

        public void setTposWeekInfo(List<TposWeekInfoDTO> tposWeekInfo) {
            this.tposWeekInfo = tposWeekInfo;
        }

        /**
         * This has the same shape as the other five point classes but is a distinct type, so a
         * TposWeekInfoDTO cannot be added to tposDayInfo or eposWeekInfo. Code shared across
         * periods must handle each class separately.
         */
        public static class TposWeekInfoDTO {

            /**
             * This is a primitive int, so an unset count reads 0 and is never null.
             */
            private int activeNum;
            /**
             * The rate is stored independently of activeNum and snNum. A point with activeNum 4
             * and snNum 8 still reports activeRate 0.0 unless setActiveRate is called.
             */
            private double activeRate;
            /**
             * The time is kept as a raw String and is not parsed, so its format, and any ordering
             * by time, depend only on what the caller stores.
             */
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * No check ensures that snNum is non-negative or at least activeNum.
             */
            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }

        /**
         * This has the same fields and behaviour as TposWeekInfoDTO, as a separate type for the
         * elements of tposMonthInfo.
         */
        public static class TposMonthInfoDTO {

            private int activeNum;
            private double activeRate;
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }

        /**
         * This is the element type for tposDayInfo; its fields default to 0, 0.0, null and 0 when
         * unset.
         */
        public static class TposDayInfoDTO {

            private int activeNum;
            private double activeRate;
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }

        /**
         * This is the element type for eposWeekInfo; a point here cannot be placed in any of the
         * other five lists.
         */
        public static class EposWeekInfoDTO {

            private int activeNum;
            private double activeRate;
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }

        /**
         * This is the element type for eposMonthInfo, with the same four fields and no link to the
         * week or day points.
         */
        public static class EposMonthInfoDTO {

            private int activeNum;
            private double activeRate;
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }

        /**
         * This is the element type for eposDayInfo; as in the other point classes, both counts are
         * int and default to 0.
         */
        public static class EposDayInfoDTO {

            private int activeNum;
            private double activeRate;
            private String createTime;
            private int snNum;

            public int getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSnNum() {
                return snNum;
            }

            public void setActiveNum(int activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            /**
             * A null argument is accepted and is then returned by getCreateTime.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnNum(int snNum) {
                this.snNum = snNum;
            }
        }
    }
}
