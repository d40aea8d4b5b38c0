/*
 * Gson target shared by two list answers. One row type holds both the partner fields (copartnerId,
 * copartnerName, copartnerPhone, headIcon, silenceMerNum) and the merchant fields (merId,
 * businessName, businessPhone, createTime, lastTime, noDealNum). Gson fills only the keys present
 * in each JSON row, so in a partner row the merchant fields stay null or 0, and the reverse. Code
 * reading a row must know which kind of list it asked for, because no field in the row marks its
 * kind.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of silent merchants, or of partners with their number of silent merchants.
 */
public class SilenceMerVO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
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
         * Rows of this page only, while total counts across pages: 10 rows with total 35 means 25
         * more are on later pages. Null if the key is missing.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A flat union of both row kinds. An unset int reads as 0, so a merchant row's
         * silenceMerNum and a partner with no silent merchants both show 0.
         */
        public static class RowsDTO {

            /**
             * The partner id is text here, while merId below is an int, so the two ids cannot
             * share one variable type.
             */
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * Kept as the string the server sends; this class neither loads nor checks it.
             */
            @SerializedName("headIcon")
            private String headIcon;
            /**
             * An int count; a fractional or out-of-range JSON number makes Gson throw instead of
             * rounding it.
             */
            @SerializedName("silenceMerNum")
            private int silenceMerNum;
            @SerializedName("merId")
            private int merId;
            @SerializedName("businessName")
            private String businessName;
            @SerializedName("businessPhone")
            private String businessPhone;
            /**
             * createTime and lastTime stay raw strings. Comparing them as text orders them
             * correctly only if the server uses a fixed-width format with the most significant
             * part first.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("lastTime")
            private String lastTime;
            /**
             * Defaults to 0 when the key is absent, the same value a partner row gets.
             */
            @SerializedName("noDealNum")
            private int noDealNum;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getSilenceMerNum() {
                return silenceMerNum;
            }

            public int getMerId() {
                return merId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getNoDealNum() {
                return noDealNum;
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

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setSilenceMerNum(int silenceMerNum) {
                this.silenceMerNum = silenceMerNum;
            }

            public void setMerId(int merId) {
                this.merId = merId;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public void setNoDealNum(int noDealNum) {
                this.noDealNum = noDealNum;
            }
        }
    }
}
