/*
 * Models a paged list of fund-change records. An envelope holds code, message and a DataDTO, and
 * the DataDTO holds a RowsDTO list and a total. Unlike the other models here, none of its three
 * levels implements Serializable. An instance therefore cannot be passed where a Serializable is
 * required, and Java serialization of it throws NotSerializableException.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.util.List;

public class GTransationDetailsModel {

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
     * Page payload. rows and total are stored independently, and total is not computed from rows.
     */
    public static class DataDTO {
        private List<RowsDTO> rows;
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
            private String capitalSn;
            /**
             * Boxed, so it may be null. Any arithmetic or formatting that unboxes it must check
             * for null first, because unboxing null throws NullPointerException.
             */
            private Double changeAmount;
            /**
             * Stored and returned as is. There is no "-" fallback like the one in
             * GStandardCashBackModel rows, so null or "" reaches the caller unchanged.
             */
            private String changeTime;
            /**
             * Boxed Integer with no range check, so any int or null can be stored.
             */
            private Integer changeType;
            private String fundsType;
            /**
             * A separate string kept beside fundsType. Nothing here derives one from the other, so
             * setting one leaves the other unchanged.
             */
            private String fundsTypeTxt;
            private String id;
            private String remarks;
            /**
             * Independent of capitalSn. Each serial string has its own setter, and neither is
             * checked against the other.
             */
            private String sn;

            public String getCapitalSn() {
                return capitalSn;
            }

            public Double getChangeAmount() {
                return changeAmount;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public Integer getChangeType() {
                return changeType;
            }

            public String getFundsType() {
                return fundsType;
            }

            public String getFundsTypeTxt() {
                return fundsTypeTxt;
            }

            public String getId() {
                return id;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getSn() {
                return sn;
            }

            public void setCapitalSn(String capitalSn) {
                this.capitalSn = capitalSn;
            }

            public void setChangeAmount(Double changeAmount) {
                this.changeAmount = changeAmount;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setChangeType(Integer changeType) {
                this.changeType = changeType;
            }

            public void setFundsType(String fundsType) {
                this.fundsType = fundsType;
            }

            public void setFundsTypeTxt(String fundsTypeTxt) {
                this.fundsTypeTxt = fundsTypeTxt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
