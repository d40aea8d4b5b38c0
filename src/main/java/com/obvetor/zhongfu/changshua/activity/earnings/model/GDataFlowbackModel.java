/*
 * Holds a paged list of profit rows as the server sends them: an outer envelope with a status
 * code, a message and a data block, where the data block carries a total count and a list of rows.
 * Each field is bound to its JSON key through @SerializedName, so a Java field can be renamed
 * without changing the wire format, but each annotation string must match the server key exactly.
 * All three levels implement Serializable, so the whole tree can go through Java serialization as
 * long as the list held in rows is itself serializable.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 流量返现列表
 */
public class GDataFlowbackModel implements Serializable {


    /**
     * Primitive int, so a response without a code key leaves it at 0 rather than null, and callers
     * cannot tell that apart from a literal 0 sent by the server.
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

        /**
         * Taken as sent and never derived from rows here, so it need not equal rows.size().
         */
        @SerializedName("total")
        private int total;
        /**
         * Null when the key is absent, so callers must null-check before iterating.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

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

            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            /**
             * Primitive, so a missing key reads as 0, the same as an explicit 0.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merId")
            private String merId;
            /**
             * Raw int status whose values are not defined in this class; a missing key reads as 0.
             */
            @SerializedName("creditStatus")
            private int creditStatus;
            @SerializedName("merName")
            private String merName;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("serialNo")
            private String serialNo;
            /**
             * A double, so amounts carry binary floating-point error when added. For example, 0.1
             * + 0.2 gives 0.30000000000000004, so round or format before display.
             */
            @SerializedName("flowRealProfit")
            private double flowRealProfit;
            /**
             * Times are kept as the server's unparsed strings, so any ordering or formatting is
             * left to the caller.
             */
            @SerializedName("creditTime")
            private String creditTime;
            @SerializedName("transTime")
            private String transTime;

            public int getCreditStatus() {
                return creditStatus;
            }

            public String getCreditTime() {
                return creditTime;
            }

            public double getFlowRealProfit() {
                return flowRealProfit;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getTransTime() {
                return transTime;
            }

            public void setCreditStatus(int creditStatus) {
                this.creditStatus = creditStatus;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setFlowRealProfit(double flowRealProfit) {
                this.flowRealProfit = flowRealProfit;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }
        }
    }
}
