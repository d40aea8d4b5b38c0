/*
 * Decodes one page of settlement card replacement records: code and message on top, and under data
 * the rows with a total beside them. The rows reuse the nested DataDTO type of BankinfoDTO. A
 * change to that type's fields or keys therefore also changes what these rows hold.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of settlement card replacement records; each row is a bank card record (status 0, 1 or 2).
 */
public class ReplaceDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data object.
     */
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
         * Null when the rows key is missing; the list getter returns the stored list itself.
         */
        @SerializedName("rows")
        private List<BankinfoDTO.DataDTO> rows;
        @SerializedName("total")
        private int total;

        public List<BankinfoDTO.DataDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<BankinfoDTO.DataDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
