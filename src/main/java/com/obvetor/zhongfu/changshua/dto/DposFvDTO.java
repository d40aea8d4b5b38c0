/*
 * Maps a JSON response of the form {code, data:{total, rows}, message} in which each row carries a
 * template id and name, a product type, a merchant count, a sync rate and paired ordinary and vip
 * values for account, credit and debit. The outer class, its DataDTO and its RowsDTO all implement
 * Serializable, so a parsed instance can also be written with Java object serialization as one
 * graph. Gson binds each field through its @SerializedName key, and the getters and setters only
 * store and return values.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization works for the whole graph only because each nested class also implements
 * Serializable. A nested type added here must do the same, or writing the object throws
 * NotSerializableException.
 */
public class DposFvDTO implements Serializable {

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
         * For Java serialization the list's own class must also be serializable; the list Gson
         * creates for a List field by default is an ArrayList, which is. The field is null when
         * "rows" is absent.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself rather than a copy.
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

        public static class RowsDTO implements Serializable{

            /**
             * Primitive int, so a missing "merNum" key reads as 0.
             */
            @SerializedName("merNum")
            private int merNum;
            @SerializedName("ordinaryAccount")
            private String ordinaryAccount;
            /**
             * Credit and debit values are Strings, so they are kept exactly as sent, with no
             * numeric check or rounding here, and callers that compute with them must parse them
             * first.
             */
            @SerializedName("ordinaryCredit")
            private String ordinaryCredit;
            @SerializedName("ordinaryDebit")
            private String ordinaryDebit;
            @SerializedName("productType")
            private String productType;
            /**
             * Primitive int, so a JSON value with a fractional part cannot bind here and makes
             * Gson parsing fail, while a missing key gives 0.
             */
            @SerializedName("synRate")
            private int synRate;
            @SerializedName("templateId")
            private String templateId;
            @SerializedName("templateName")
            private String templateName;
            /**
             * The vip account, credit and debit fields mirror the ordinary ones one-for-one, all
             * as Strings under matching key names.
             */
            @SerializedName("vipAccount")
            private String vipAccount;
            @SerializedName("vipCredit")
            private String vipCredit;
            @SerializedName("vipDebit")
            private String vipDebit;

            public int getMerNum() {
                return merNum;
            }

            public String getOrdinaryAccount() {
                return ordinaryAccount;
            }

            public String getOrdinaryCredit() {
                return ordinaryCredit;
            }

            public String getOrdinaryDebit() {
                return ordinaryDebit;
            }

            public String getProductType() {
                return productType;
            }

            public int getSynRate() {
                return synRate;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public String getVipAccount() {
                return vipAccount;
            }

            public String getVipCredit() {
                return vipCredit;
            }

            public String getVipDebit() {
                return vipDebit;
            }

            public void setMerNum(int merNum) {
                this.merNum = merNum;
            }

            public void setOrdinaryAccount(String ordinaryAccount) {
                this.ordinaryAccount = ordinaryAccount;
            }

            public void setOrdinaryCredit(String ordinaryCredit) {
                this.ordinaryCredit = ordinaryCredit;
            }

            public void setOrdinaryDebit(String ordinaryDebit) {
                this.ordinaryDebit = ordinaryDebit;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setSynRate(int synRate) {
                this.synRate = synRate;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public void setVipAccount(String vipAccount) {
                this.vipAccount = vipAccount;
            }

            public void setVipCredit(String vipCredit) {
                this.vipCredit = vipCredit;
            }

            public void setVipDebit(String vipDebit) {
                this.vipDebit = vipDebit;
            }
        }
    }
}
