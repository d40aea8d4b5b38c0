/*
 * Maps a paged JSON response about merchants onto nested classes. The envelope holds code, message
 * and data, data holds a total and a list of rows, and each row describes one merchant record with
 * its device, audit and linked-party fields. Every class implements Serializable, and every field
 * binds by the key named in @SerializedName, so Java names can change without changing the JSON
 * keys. Numeric codes are primitive ints that read 0 when a key is absent, while strings, lists
 * and the two Object fields read null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MerMposDTO implements Serializable {

    /**
     * code is an int, so an absent code key reads 0, the same as an explicit 0.
     */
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

    public static class DataDTO implements Serializable {

        /**
         * total reads 0 when the key is absent and is independent of rows.size(), and nothing here
         * keeps them equal.
         */
        @SerializedName("total")
        private int total;
        /**
         * Gson leaves rows null when the key is absent and fills an empty list for an empty JSON
         * array, so callers must handle both.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object's rows.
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

        /**
         * One merchant record. Each field binds to the key named in its annotation, and int fields
         * read 0 and the rest null when their key is absent.
         */
        public static class RowsDTO implements Serializable {

            @SerializedName("id")
            private String id;
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            /**
             * As a String, cardNo keeps any leading zeros and its length exactly as received.
             */
            @SerializedName("cardNo")
            private String cardNo;
            @SerializedName("snCode")
            private String snCode;
            /**
             * machineType is an int code, while machineTypeStr is typed Object, so Gson keeps
             * whatever that key holds in its own form: a JSON string becomes a String, a number a
             * Double, an object a map. Callers must check the runtime type before casting.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("machineTypeStr")
            private Object machineTypeStr;
            /**
             * isStandard is an int that reads 0 when absent. Its getter is getIsStandard(), not an
             * is-style boolean accessor.
             */
            @SerializedName("isStandard")
            private int isStandard;
            @SerializedName("createTime")
            private String createTime;
            /**
             * auditStatus and auditStatusStr pair the same way as machineType and machineTypeStr:
             * an int code beside an Object whose runtime type depends on the JSON.
             */
            @SerializedName("auditStatus")
            private int auditStatus;
            @SerializedName("auditStatusStr")
            private Object auditStatusStr;
            /**
             * copartnerId, copartnerName and copartnerCode, and directCode and directName, come
             * from separate keys that nothing here checks against each other.
             */
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;
            @SerializedName("merFullName")
            private String merFullName;
            @SerializedName("merMobile")
            private String merMobile;
            @SerializedName("remark")
            private String remark;
            /**
             * terminalNo is independent of snCode, and neither is derived from the other.
             */
            @SerializedName("terminalNo")
            private String terminalNo;

            public String getId() {
                return id;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getMachineType() {
                return machineType;
            }

            /**
             * Returns the Object as bound, so a cast to String throws ClassCastException when Gson
             * read a number or an object for this key.
             */
            public Object getMachineTypeStr() {
                return machineTypeStr;
            }

            public int getIsStandard() {
                return isStandard;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public Object getAuditStatusStr() {
                return auditStatusStr;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getMerFullName() {
                return merFullName;
            }

            public String getMerMobile() {
                return merMobile;
            }

            public String getRemark() {
                return remark;
            }

            public String getTerminalNo() {
                return terminalNo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMachineTypeStr(Object machineTypeStr) {
                this.machineTypeStr = machineTypeStr;
            }

            public void setIsStandard(int isStandard) {
                this.isStandard = isStandard;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setAuditStatusStr(Object auditStatusStr) {
                this.auditStatusStr = auditStatusStr;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setMerFullName(String merFullName) {
                this.merFullName = merFullName;
            }

            public void setMerMobile(String merMobile) {
                this.merMobile = merMobile;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTerminalNo(String terminalNo) {
                this.terminalNo = terminalNo;
            }
        }
    }
}
