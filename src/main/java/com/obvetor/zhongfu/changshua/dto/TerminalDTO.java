/*
 * Maps a Gson-parsed response with an int code, a message and a DataDTO payload that describes
 * allowed rates. The payload carries a synRate flag, an int willingType, and two rate-range
 * groups, generalRate and vipRate. Each group holds min and max values for the credit rate, the
 * debit rate and the account. The two groups share one key set but are separate classes, so each
 * is filled independently from its own JSON object.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class TerminalDTO {

    /**
     * Defaults to 0 when the key is missing, so an absent code cannot be told from a sent 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null if data is absent or JSON null, so check it before calling getGeneralRate or the other
     * DataDTO getters.
     */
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

        @SerializedName("generalRate")
        private GeneralRateDTO generalRate;
        /**
         * Primitive boolean, as willingType is a primitive int: absent keys leave synRate false
         * and willingType 0 rather than null.
         */
        @SerializedName("synRate")
        private boolean synRate;
        @SerializedName("vipRate")
        private VipRateDTO vipRate;
        @SerializedName("willingType")
        private int willingType;

        public GeneralRateDTO getGeneralRate() {
            return generalRate;
        }

        public VipRateDTO getVipRate() {
            return vipRate;
        }

        public int getWillingType() {
            return willingType;
        }

        public boolean isSynRate() {
            return synRate;
        }

        public void setGeneralRate(GeneralRateDTO generalRate) {
            this.generalRate = generalRate;
        }

        public void setSynRate(boolean synRate) {
            this.synRate = synRate;
        }

        public void setVipRate(VipRateDTO vipRate) {
            this.vipRate = vipRate;
        }

        public void setWillingType(int willingType) {
            this.willingType = willingType;
        }

        /**
         * Declares Number rather than a concrete type; with Gson's default number handling these
         * come back as a lazily parsed Number, not as Integer or Double, so read them with
         * intValue() or doubleValue() instead of casting. Any of the six is null when its key is
         * missing.
         */
        public static class GeneralRateDTO {

            /**
             * Each min and max pair is stored as sent, with no check here that the min is at or
             * below the max.
             */
            @SerializedName("creditMaxRate")
            private Number creditMaxRate;
            @SerializedName("creditMinRate")
            private Number creditMinRate;
            @SerializedName("debitMaxRate")
            private Number debitMaxRate;
            @SerializedName("debitMinRate")
            private Number debitMinRate;
            @SerializedName("maxAccount")
            private Number maxAccount;
            @SerializedName("minAccount")
            private Number minAccount;

            /**
             * Returns the stored Number unchanged; for example, a JSON 0.6 gives doubleValue() 0.6
             * but is not an instance of Double under Gson's default handling.
             */
            public Number getCreditMaxRate() {
                return creditMaxRate;
            }

            public Number getCreditMinRate() {
                return creditMinRate;
            }

            public Number getDebitMaxRate() {
                return debitMaxRate;
            }

            public Number getDebitMinRate() {
                return debitMinRate;
            }

            public Number getMaxAccount() {
                return maxAccount;
            }

            public Number getMinAccount() {
                return minAccount;
            }

            public void setCreditMaxRate(Number creditMaxRate) {
                this.creditMaxRate = creditMaxRate;
            }

            public void setCreditMinRate(Number creditMinRate) {
                this.creditMinRate = creditMinRate;
            }

            public void setDebitMaxRate(Number debitMaxRate) {
                this.debitMaxRate = debitMaxRate;
            }

            public void setDebitMinRate(Number debitMinRate) {
                this.debitMinRate = debitMinRate;
            }

            public void setMaxAccount(Number maxAccount) {
                this.maxAccount = maxAccount;
            }

            public void setMinAccount(Number minAccount) {
                this.minAccount = minAccount;
            }
        }

        /**
         * Has the same six keys as GeneralRateDTO but is filled from the vipRate object; the same
         * Number reading rules and null cases apply.
         */
        public static class VipRateDTO {

            @SerializedName("creditMaxRate")
            private Number creditMaxRate;
            @SerializedName("creditMinRate")
            private Number creditMinRate;
            @SerializedName("debitMaxRate")
            private Number debitMaxRate;
            @SerializedName("debitMinRate")
            private Number debitMinRate;
            @SerializedName("maxAccount")
            private Number maxAccount;
            @SerializedName("minAccount")
            private Number minAccount;

            public Number getCreditMaxRate() {
                return creditMaxRate;
            }

            public Number getCreditMinRate() {
                return creditMinRate;
            }

            public Number getDebitMaxRate() {
                return debitMaxRate;
            }

            public Number getDebitMinRate() {
                return debitMinRate;
            }

            public Number getMaxAccount() {
                return maxAccount;
            }

            public Number getMinAccount() {
                return minAccount;
            }

            public void setCreditMaxRate(Number creditMaxRate) {
                this.creditMaxRate = creditMaxRate;
            }

            public void setCreditMinRate(Number creditMinRate) {
                this.creditMinRate = creditMinRate;
            }

            public void setDebitMaxRate(Number debitMaxRate) {
                this.debitMaxRate = debitMaxRate;
            }

            public void setDebitMinRate(Number debitMinRate) {
                this.debitMinRate = debitMinRate;
            }

            public void setMaxAccount(Number maxAccount) {
                this.maxAccount = maxAccount;
            }

            public void setMinAccount(Number minAccount) {
                this.minAccount = minAccount;
            }
        }
    }
}
