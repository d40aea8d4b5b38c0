/*
 * Carries a rate update built from an id, an sn, an isVip int and two rate sets, general and VIP,
 * each holding account, credit and debit rates as strings. The fields have no @SerializedName
 * annotations, so under Gson's default naming the JSON keys are the field names themselves, and
 * renaming a field changes the wire format.
 */
package com.obvetor.zhongfu.changshua.dto;

public class UpdateRateDTO {

    /**
     * Both rate sets are separate objects and either may be null; nothing here picks one based on
     * isVip, so the caller decides which set to fill or read.
     */
    private GeneralRateBean generalRate;
    private int id;
    private int isVip;
    private String sn;
    private VipRateBean vipRate;

    public GeneralRateBean getGeneralRate() {
        return generalRate;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getSn() {
        return sn;
    }

    public VipRateBean getVipRate() {
        return vipRate;
    }

    public void setGeneralRate(GeneralRateBean generalRate) {
        this.generalRate = generalRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVipRate(VipRateBean vipRate) {
        this.vipRate = vipRate;
    }

    /**
     * Has the same three string fields as VipRateBean but is a distinct type, so values move
     * between the two only by copying field by field.
     */
    public static class GeneralRateBean {
        private String accountRate;
        private String creditRate;
        private String debitRate;

        public String getAccountRate() {
            return accountRate;
        }

        public String getCreditRate() {
            return creditRate;
        }

        public String getDebitRate() {
            return debitRate;
        }

        public void setAccountRate(String accountRate) {
            this.accountRate = accountRate;
        }

        public void setCreditRate(String creditRate) {
            this.creditRate = creditRate;
        }

        public void setDebitRate(String debitRate) {
            this.debitRate = debitRate;
        }
    }

    /**
     * Rates are strings, which keeps the exact digits that were set; "0.0060" stays "0.0060"
     * rather than becoming 0.006 as a double would print.
     */
    public static class VipRateBean {
        private String accountRate;
        private String creditRate;
        private String debitRate;

        public String getAccountRate() {
            return accountRate;
        }

        public String getCreditRate() {
            return creditRate;
        }

        public String getDebitRate() {
            return debitRate;
        }

        public void setAccountRate(String accountRate) {
            this.accountRate = accountRate;
        }

        public void setCreditRate(String creditRate) {
            this.creditRate = creditRate;
        }

        public void setDebitRate(String debitRate) {
            this.debitRate = debitRate;
        }
    }
}
