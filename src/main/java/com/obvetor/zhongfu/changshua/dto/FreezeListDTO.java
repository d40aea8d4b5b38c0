/*
 * Maps a paged JSON response {code, data:{total, rows}, message} in which each row is a freeze
 * record: creation and update times, a coded source and a coded state each paired with display
 * text, an amount, remarks, a serial number and an sn string. The rows carry the same per-record
 * fields as FreezeDetailsDTO.DataDTO except freezingSourcesId and transAmount, and add sn and
 * updateTime. Here the coded values are primitive ints rather than Integers. All three classes
 * implement Serializable, so a whole page can be passed as one object graph.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreezeListDTO implements Serializable{

    /**
     * Primitive int, so a missing "code" key reads as 0.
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

    public static class DataDTO implements Serializable {

        @SerializedName("total")
        private int total;
        /**
         * Null when "rows" is absent and empty for an empty JSON array, and it may differ in size
         * from total, which comes from its own key.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, so edits made through it change this DataDTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO  implements Serializable{

            @SerializedName("createTime")
            private String createTime;
            /**
             * Primitive int, unlike the Integer in FreezeDetailsDTO, so a missing source code
             * reads as 0 rather than null, and 0 cannot stand for "absent".
             */
            @SerializedName("freezingSources")
            private int freezingSources;
            @SerializedName("freezingSourcesTxt")
            private String freezingSourcesTxt;
            /**
             * Same int behaviour as freezingSources; the matching frozenStateTxt is a separate
             * key, and nothing here keeps the two consistent.
             */
            @SerializedName("frozenState")
            private int frozenState;
            @SerializedName("frozenStateTxt")
            private String frozenStateTxt;
            @SerializedName("id")
            private String id;
            /**
             * Double amount, so a missing key gives 0.0.
             */
            @SerializedName("preFrozenAmount")
            private double preFrozenAmount;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("serialNo")
            private String serialNo;
            /**
             * Kept as a raw String beside serialNo; the two are separate keys, and nothing here
             * relates them.
             */
            @SerializedName("sn")
            private String sn;
            /**
             * Raw string like createTime, with no parsing and no check that it is later than
             * createTime.
             */
            @SerializedName("updateTime")
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public int getFreezingSources() {
                return freezingSources;
            }

            public String getFreezingSourcesTxt() {
                return freezingSourcesTxt;
            }

            public int getFrozenState() {
                return frozenState;
            }

            public String getFrozenStateTxt() {
                return frozenStateTxt;
            }

            public String getId() {
                return id;
            }

            public double getPreFrozenAmount() {
                return preFrozenAmount;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSn() {
                return sn;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFreezingSources(int freezingSources) {
                this.freezingSources = freezingSources;
            }

            public void setFreezingSourcesTxt(String freezingSourcesTxt) {
                this.freezingSourcesTxt = freezingSourcesTxt;
            }

            public void setFrozenState(int frozenState) {
                this.frozenState = frozenState;
            }

            public void setFrozenStateTxt(String frozenStateTxt) {
                this.frozenStateTxt = frozenStateTxt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPreFrozenAmount(double preFrozenAmount) {
                this.preFrozenAmount = preFrozenAmount;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
