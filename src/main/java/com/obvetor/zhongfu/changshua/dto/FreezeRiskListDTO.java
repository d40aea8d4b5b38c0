/*
 * Maps a paged response {code, data:{rows, total}, message} whose rows each carry a partner code
 * and name, a phone, a machine type and a frozen state each as a code plus a name, a freeze
 * amount, a serial number, an sn string, creation and thawing times and remarks. With no
 * @SerializedName annotations, reflection-based mapping uses the field names themselves as JSON
 * keys. Counts and codes are boxed Integers, so absent values stay null instead of 0. All three
 * classes implement Serializable, so a page travels as one object graph.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;
import java.util.List;

public class FreezeRiskListDTO implements Serializable {

    /**
     * Boxed Integer, so it stays null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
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

    public static class DataDTO implements Serializable {

        /**
         * Null when "rows" is absent and empty for an empty array, so both cases need handling
         * before iteration.
         */
        private List<RowsDTO> rows;
        /**
         * Boxed Integer total, so a null check is needed before unboxing; it is read from the
         * payload, not counted from rows.
         */
        private Integer total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        /**
         * Returns null rather than 0 when the payload had no total.
         */
        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsDTO implements Serializable {

            private String copartnerCode;
            private String copartnerName;
            private String createTime;
            /**
             * The only primitive in the row, so a missing freezeAmount reads as 0.0 while the
             * neighbouring Integer fields read as null.
             */
            private double freezeAmount;
            /**
             * A code and its display name arrive as separate keys, here and for machineType, and
             * nothing here keeps each pair consistent.
             */
            private Integer frozenState;
            private String frozenStateName;
            private Integer machineType;
            private String machineTypeName;
            /**
             * Stored as text, so leading zeros or a plus sign survive as sent.
             */
            private String phone;
            private String remarks;
            private String serialNo;
            private String sn;
            /**
             * Raw string like createTime; it is null when the payload omits it, and no ordering
             * between the two times is checked.
             */
            private String thawingTime;

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getFreezeAmount() {
                return freezeAmount;
            }

            public Integer getFrozenState() {
                return frozenState;
            }

            public String getFrozenStateName() {
                return frozenStateName;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getMachineTypeName() {
                return machineTypeName;
            }

            public String getPhone() {
                return phone;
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

            public String getThawingTime() {
                return thawingTime;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFreezeAmount(double freezeAmount) {
                this.freezeAmount = freezeAmount;
            }

            public void setFrozenState(Integer frozenState) {
                this.frozenState = frozenState;
            }

            public void setFrozenStateName(String frozenStateName) {
                this.frozenStateName = frozenStateName;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setMachineTypeName(String machineTypeName) {
                this.machineTypeName = machineTypeName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            /**
             * Setters only store values, so a hand-built row can hold a thawingTime without a
             * createTime.
             */
            public void setThawingTime(String thawingTime) {
                this.thawingTime = thawingTime;
            }
        }
    }
}
