/*
 * Gson target for one page of withdrawal records. Its data holds rows and total, and each row has
 * a text id, an int status, a string extractCash and a double extractCashApplyAmount. Fields are
 * filled by the SerializedName keys, and absent keys leave 0 for numbers and null for references.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of withdrawal records; status 1, -1 or 2.
 */
public class WithdrawallistDTO {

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
         * Rows of this page only; total counts across pages, so 10 rows with total 23 means 13
         * more remain.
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

        public static class RowsDTO {

            @SerializedName("id")
            private String id;
            /**
             * An int compared by value. An absent key yields 0, which is none of the listed codes,
             * so a switch over status needs a default branch.
             */
            @SerializedName("status")
            private int status;
            /**
             * Kept as text, so a value like "10.00" keeps its trailing zeros, while the double
             * field below would print as 10.0.
             */
            @SerializedName("extractCash")
            private String extractCash;
            @SerializedName("extractCashApplyAmount")
            private double extractCashApplyAmount;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getExtractCash() {
                return extractCash;
            }

            public double getExtractCashApplyAmount() {
                return extractCashApplyAmount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setExtractCash(String extractCash) {
                this.extractCash = extractCash;
            }

            public void setExtractCashApplyAmount(double extractCashApplyAmount) {
                this.extractCashApplyAmount = extractCashApplyAmount;
            }
        }
    }
}
