/*
 * Decodes a list response. The envelope's data holds rows plus a separate total. Each row records
 * a capitalSn, a change amount, a change time, a change type, a fundsType, an id and remarks. Gson
 * fills the fields through their @SerializedName keys, and all three classes are Serializable.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletlistDTO implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * rows is null when its key is missing, and total is kept as sent, independent of rows.size();
     * with 20 rows and total 135, both numbers remain as given.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        /**
         * Returns the stored list itself rather than a copy, so edits through it change this
         * object.
         */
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

        public static class RowsDTO implements Serializable {
            @SerializedName("capitalSn")
            private String capitalSn;
            /**
             * changeAmount is a double decoded from the JSON number; its sign is kept as sent, and
             * a missing key gives 0.0.
             */
            @SerializedName("changeAmount")
            private double changeAmount;
            @SerializedName("changeTime")
            private String changeTime;
            /**
             * changeType and fundsType are int codes with no checks here, and an absent key reads
             * as 0.
             */
            @SerializedName("changeType")
            private int changeType;
            @SerializedName("fundsType")
            private int fundsType;
            /**
             * id is a string in these rows, while the rows in UnbundrecordDTO use an int id, so
             * code handling both needs a conversion.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("remarks")
            private String remarks;

            public String getCapitalSn() {
                return capitalSn;
            }

            public double getChangeAmount() {
                return changeAmount;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public int getChangeType() {
                return changeType;
            }

            public int getFundsType() {
                return fundsType;
            }

            public String getId() {
                return id;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setCapitalSn(String capitalSn) {
                this.capitalSn = capitalSn;
            }

            public void setChangeAmount(double changeAmount) {
                this.changeAmount = changeAmount;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setChangeType(int changeType) {
                this.changeType = changeType;
            }

            public void setFundsType(int fundsType) {
                this.fundsType = fundsType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
