/*
 * Holds one terminal's rate settings: a device serial and merchant code, two rate groups that each
 * have account, credit and debit rates, and a synRate flag. The two nested classes have identical
 * fields but are distinct types, so a GeneralRateBean cannot be passed where a VipRateBean is
 * expected without copying each value. Rates are Strings, so no numeric parsing or range check
 * happens here.
 */
package com.obvetor.zhongfu.changshua.dto;

public class MerTerminalDTO {

    private String sn;
    private String dmCode;
    /**
     * generalRate and vipRate are null until set. Their getters return the stored object itself,
     * so edits made through them change this DTO.
     */
    private GeneralRateBean generalRate;
    private VipRateBean vipRate;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean synRate;

    public String getDmCode() {
        return dmCode;
    }

    public GeneralRateBean getGeneralRate() {
        return generalRate;
    }

    public String getSn() {
        return sn;
    }

    public VipRateBean getVipRate() {
        return vipRate;
    }

    public boolean isSynRate() {
        return synRate;
    }

    public void setDmCode(String dmCode) {
        this.dmCode = dmCode;
    }

    public void setGeneralRate(GeneralRateBean generalRate) {
        this.generalRate = generalRate;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSynRate(boolean synRate) {
        this.synRate = synRate;
    }

    public void setVipRate(VipRateBean vipRate) {
        this.vipRate = vipRate;
    }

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
}
