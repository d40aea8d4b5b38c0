/*
 * Maps a paged JSON response into objects through Gson @SerializedName keys: an envelope of code,
 * data and message, where data holds a total count and a list of RowsDTO records. Each row pairs
 * identifying text fields with six double amounts, three ordinary and three vip, split into
 * account, credit and debit. All classes are plain beans with no checks. Absent numeric keys read
 * as 0, and absent references read as null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//我的下级分润
public class MerupdateFvDTO {

    /**
     * Primitive int, so a missing code reads as 0.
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

    public static class DataDTO {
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
         * One instance per element of the rows array. Gson builds each through the implicit no-arg
         * constructor and fills fields by key.
         */
        public static class RowsDTO {
            @SerializedName("businessName")
            private String businessName;
            /**
             * createTime is kept as the raw String from the JSON, and no date parsing happens
             * here.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("dmCode")
            private String dmCode;
            /**
             * The six doubles form an ordinary/vip by account/credit/debit grid. Each defaults to
             * 0.0 when its key is absent, so a zero cannot be told apart from a missing value.
             */
            @SerializedName("ordinaryAccount")
            private double ordinaryAccount;
            @SerializedName("ordinaryCredit")
            private double ordinaryCredit;
            @SerializedName("ordinaryDebit")
            private double ordinaryDebit;
            /**
             * proceedsTemplateId and proceedsTemplateName are separate Strings, and nothing here
             * keeps them consistent with each other.
             */
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("vipAccount")
            private double vipAccount;
            @SerializedName("vipCredit")
            private double vipCredit;
            @SerializedName("vipDebit")
            private double vipDebit;

            public String getBusinessName() {
                return businessName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDmCode() {
                return dmCode;
            }

            public double getOrdinaryAccount() {
                return ordinaryAccount;
            }

            public double getOrdinaryCredit() {
                return ordinaryCredit;
            }

            public double getOrdinaryDebit() {
                return ordinaryDebit;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getSnCode() {
                return snCode;
            }

            public double getVipAccount() {
                return vipAccount;
            }

            public double getVipCredit() {
                return vipCredit;
            }

            public double getVipDebit() {
                return vipDebit;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDmCode(String dmCode) {
                this.dmCode = dmCode;
            }

            public void setOrdinaryAccount(double ordinaryAccount) {
                this.ordinaryAccount = ordinaryAccount;
            }

            public void setOrdinaryCredit(double ordinaryCredit) {
                this.ordinaryCredit = ordinaryCredit;
            }

            public void setOrdinaryDebit(double ordinaryDebit) {
                this.ordinaryDebit = ordinaryDebit;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setVipAccount(double vipAccount) {
                this.vipAccount = vipAccount;
            }

            public void setVipCredit(double vipCredit) {
                this.vipCredit = vipCredit;
            }

            public void setVipDebit(double vipDebit) {
                this.vipDebit = vipDebit;
            }
        }
    }
}
