/*
 * Gson model of the bank branch answer: a code and message wrapper around a DataDTO whose rows
 * list holds one RowsDTO per branch. Each row pairs a branch number with its display name, both
 * parsed as strings, and rows is null when the key is absent.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bank branches for the branch picker: branch number and name.
 */
public class BankBranchDTO {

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
         * Null when the JSON has no rows key, which is different from an empty list when the
         * server returns no branches.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One branch row: screenNoName is the text to show, and screenNo is the number that goes
         * with it.
         */
        public static class RowsDTO {

            /**
             * Kept as a String, so long branch numbers are neither rounded nor stripped of leading
             * zeros.
             */
            @SerializedName("screenNo")
            private String screenNo;
            @SerializedName("screenNoName")
            private String screenNoName;

            public String getScreenNo() {
                return screenNo;
            }

            public String getScreenNoName() {
                return screenNoName;
            }

            public void setScreenNo(String screenNo) {
                this.screenNo = screenNo;
            }

            public void setScreenNoName(String screenNoName) {
                this.screenNoName = screenNoName;
            }
        }
    }
}
