/*
 * Holds a response envelope whose payload is two series of date-string and value points, one list
 * under epos and one under tpos, as mutable beans filled through setters. The two point classes
 * have identical fields but are separate types, so a list of one cannot be passed to the other's
 * setter.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.model;

import java.util.List;

public class GTransactionAnalysisChartModel {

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
         * Both lists are stored and returned by reference and are null until set. Nothing makes
         * them share dates or length, so 7 epos points beside 5 tpos points are kept as given.
         */
        private List<EposDataListDTO> eposDataList;
        private List<TposDataListDTO> tposDataList;

        public List<EposDataListDTO> getEposDataList() {
            return eposDataList;
        }

        public List<TposDataListDTO> getTposDataList() {
            return tposDataList;
        }

        public void setEposDataList(List<EposDataListDTO> eposDataList) {
            this.eposDataList = eposDataList;
        }

        public void setTposDataList(List<TposDataListDTO> tposDataList) {
            this.tposDataList = tposDataList;
        }

        public static class EposDataListDTO {

            /**
             * dateStr is kept as an uninterpreted string with no parsing or sorting, so points
             * reach the caller in the list's own order.
             */
            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class TposDataListDTO {

            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
