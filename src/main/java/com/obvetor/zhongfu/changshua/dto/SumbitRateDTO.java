/*
 * Carries a rate setting as Gson-mapped JSON: template ids, start and end dates, a startSnCode to
 * endSnCode range, explicit snCodes and dmCodes lists, and two nested rate groups, ordinaryRate
 * and vipRate. Every value is set and read through plain getters and setters; no method checks
 * that the dates or codes are ordered, or that the rate strings hold numbers.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SumbitRateDTO {

    /**
     * Primitive, so when serialized with Gson it is always written, as 0 if never set, while null
     * String, object and list fields are left out of the output under Gson's default settings.
     */
    @SerializedName("checkStatus")
    private int checkStatus;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("endSnCode")
    private String endSnCode;
    @SerializedName("merInfo")
    private String merInfo;
    @SerializedName("ordinaryRate")
    private OrdinaryRateDTO ordinaryRate;
    @SerializedName("proceedsTemplateId")
    private String proceedsTemplateId;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("startSnCode")
    private String startSnCode;
    /**
     * Serialized under the key synRate; Gson reads fields, so the name of the isSynRate getter
     * does not change the JSON key. If never set it is written as false.
     */
    @SerializedName("synRate")
    private boolean synRate;
    @SerializedName("templateId")
    private String templateId;
    @SerializedName("vipRate")
    private VipRateDTO vipRate;
    /**
     * setDmCodes and setSnCodes store the caller's list by reference, so changes the caller makes
     * to that list after setting still show up when this object is serialized.
     */
    @SerializedName("dmCodes")
    private List<String> dmCodes;
    @SerializedName("snCodes")
    private List<String> snCodes;

    public int getCheckStatus() {
        return checkStatus;
    }

    public List<String> getDmCodes() {
        return dmCodes;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndSnCode() {
        return endSnCode;
    }

    public String getMerInfo() {
        return merInfo;
    }

    public OrdinaryRateDTO getOrdinaryRate() {
        return ordinaryRate;
    }

    public String getProceedsTemplateId() {
        return proceedsTemplateId;
    }

    public List<String> getSnCodes() {
        return snCodes;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartSnCode() {
        return startSnCode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public VipRateDTO getVipRate() {
        return vipRate;
    }

    public boolean isSynRate() {
        return synRate;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDmCodes(List<String> dmCodes) {
        this.dmCodes = dmCodes;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndSnCode(String endSnCode) {
        this.endSnCode = endSnCode;
    }

    public void setMerInfo(String merInfo) {
        this.merInfo = merInfo;
    }

    public void setOrdinaryRate(OrdinaryRateDTO ordinaryRate) {
        this.ordinaryRate = ordinaryRate;
    }

    public void setProceedsTemplateId(String proceedsTemplateId) {
        this.proceedsTemplateId = proceedsTemplateId;
    }

    public void setSnCodes(List<String> snCodes) {
        this.snCodes = snCodes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartSnCode(String startSnCode) {
        this.startSnCode = startSnCode;
    }

    public void setSynRate(boolean synRate) {
        this.synRate = synRate;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setVipRate(VipRateDTO vipRate) {
        this.vipRate = vipRate;
    }

    /**
     * Rates are Strings, so they go into the JSON exactly as given: for example "0.6" stays the
     * string "0.6", with no rounding, parsing or range check.
     */
    public static class OrdinaryRateDTO {

        @SerializedName("accountRate")
        private String accountRate;
        @SerializedName("creditRate")
        private String creditRate;
        @SerializedName("debitRate")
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
     * Has the same three keys as OrdinaryRateDTO but is a separate class, so edits to one rate
     * group's type leave the other unchanged.
     */
    public static class VipRateDTO {

        @SerializedName("accountRate")
        private String accountRate;
        @SerializedName("creditRate")
        private String creditRate;
        @SerializedName("debitRate")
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
