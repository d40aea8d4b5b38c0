/*
 * Models a paged response of records. Code and message sit at the top, and a data block holds a
 * rows list and a total. Each row carries text fields plus one int status. Gson's @SerializedName
 * fixes every key to the spelling shown, which here matches the field names, so a Java rename
 * keeps the wire format as long as the annotation stays. Every level implements Serializable, so a
 * whole response can pass through Java object serialization as one graph.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * renaming a field makes earlier serialized copies fail to load with InvalidClassException.
 */
public class OverGqDTO implements Serializable {

    /**
     * int, so a response without a code key deserializes to 0, which callers cannot tell apart
     * from a real 0.
     */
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
     * Must stay Serializable, or serializing an outer object with non-null data throws
     * NotSerializableException. The same holds for RowsDTO and for the concrete List placed in
     * rows; the ArrayList that Gson supplies qualifies.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Nothing ties this to rows.size(); a total of 45 with a 10-element list is stored as is.
         */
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

        public static class RowsDTO implements Serializable {
            @SerializedName("content")
            private String content;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            /**
             * Timestamps stay raw strings. Nothing parses them here, so their format is whatever
             * the payload holds, and ordering them is plain text comparison.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("expireTime")
            private String expireTime;
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            @SerializedName("remark")
            private String remark;
            @SerializedName("serialNo")
            private String serialNo;
            @SerializedName("snCode")
            private String snCode;
            /**
             * The only numeric row field. An absent key yields 0, and a non-integer JSON value
             * such as 1.5 makes Gson throw JsonSyntaxException for the whole response.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("typeName")
            private String typeName;

            public String getContent() {
                return content;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getStatus() {
                return status;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
