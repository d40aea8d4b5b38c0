/*
 * Maps a JSON response envelope of code, data and message into Java objects through Gson
 * @SerializedName keys. DataDTO holds one merchant's details plus two nested rate objects.
 * Deserialization fills the outer object, then DataDTO, then GeneralRateDTO and VipRateDTO from
 * the matching nested JSON objects. Every class is a plain getter/setter bean with no checks. A
 * missing key leaves a reference field null and a numeric or boolean field at 0 or false.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

//商户详情dto
public class MerchantdetailsDTO {

    /**
     * Primitive int, so a response without the key reads as 0 rather than null, and callers cannot
     * tell an absent code from an explicit zero.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the JSON has no data key or the key holds null, so callers of getData must check
     * before reading details.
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
        @SerializedName("activityType")
        private String activityType;
        @SerializedName("dmCode")
        private String dmCode;
        /**
         * generalRate and vipRate are filled from their own nested JSON objects, and either one is
         * null when its key is missing.
         */
        @SerializedName("generalRate")
        private GeneralRateDTO generalRate;
        @SerializedName("id")
        private int id;
        @SerializedName("linkman")
        private String linkman;
        @SerializedName("logonMode")
        private String logonMode;
        /**
         * monthAmount and totalAmount are primitive doubles, so fractional amounts are held in
         * binary floating point and a missing value reads as 0.0.
         */
        @SerializedName("monthAmount")
        private double monthAmount;
        @SerializedName("name")
        private String name;
        @SerializedName("nextName")
        private String nextName;
        @SerializedName("phone")
        private String phone;
        /**
         * Kept as the raw String from the response; nothing in this class encodes or decodes it.
         */
        @SerializedName("phoneBase64")
        private String phoneBase64;
        @SerializedName("registerTime")
        private String registerTime;
        /**
         * Primitive boolean, exposed as isSynRate rather than getSynRate; an absent key reads as
         * false.
         */
        @SerializedName("synRate")
        private boolean synRate;
        @SerializedName("terminalSn")
        private String terminalSn;
        /**
         * Primitive int, so an absent terminalStatus reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("terminalStatus")
        private int terminalStatus;
        @SerializedName("totalAmount")
        private double totalAmount;
        @SerializedName("transCopartnerName")
        private String transCopartnerName;
        @SerializedName("vipRate")
        private VipRateDTO vipRate;

        public String getActivityType() {
            return activityType;
        }

        public String getDmCode() {
            return dmCode;
        }

        public GeneralRateDTO getGeneralRate() {
            return generalRate;
        }

        public int getId() {
            return id;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLogonMode() {
            return logonMode;
        }

        public double getMonthAmount() {
            return monthAmount;
        }

        public String getName() {
            return name;
        }

        public String getNextName() {
            return nextName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneBase64() {
            return phoneBase64;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getTerminalSn() {
            return terminalSn;
        }

        public int getTerminalStatus() {
            return terminalStatus;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getTransCopartnerName() {
            return transCopartnerName;
        }

        public VipRateDTO getVipRate() {
            return vipRate;
        }

        public boolean isSynRate() {
            return synRate;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setDmCode(String dmCode) {
            this.dmCode = dmCode;
        }

        public void setGeneralRate(GeneralRateDTO generalRate) {
            this.generalRate = generalRate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public void setLogonMode(String logonMode) {
            this.logonMode = logonMode;
        }

        public void setMonthAmount(double monthAmount) {
            this.monthAmount = monthAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextName(String nextName) {
            this.nextName = nextName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneBase64(String phoneBase64) {
            this.phoneBase64 = phoneBase64;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setSynRate(boolean synRate) {
            this.synRate = synRate;
        }

        public void setTerminalSn(String terminalSn) {
            this.terminalSn = terminalSn;
        }

        public void setTerminalStatus(int terminalStatus) {
            this.terminalStatus = terminalStatus;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTransCopartnerName(String transCopartnerName) {
            this.transCopartnerName = transCopartnerName;
        }

        public void setVipRate(VipRateDTO vipRate) {
            this.vipRate = vipRate;
        }

        /**
         * Rates are typed as Number rather than double, so an absent or null rate stays null;
         * callers must null-check before calling doubleValue or a similar method.
         */
        public static class GeneralRateDTO {
            @SerializedName("accountRate")
            private Number accountRate;
            @SerializedName("creditRate")
            private Number creditRate;
            @SerializedName("debitRate")
            private Number debitRate;

            public Number getAccountRate() {
                return accountRate;
            }

            public Number getCreditRate() {
                return creditRate;
            }

            public Number getDebitRate() {
                return debitRate;
            }

            public void setAccountRate(Number accountRate) {
                this.accountRate = accountRate;
            }

            public void setCreditRate(Number creditRate) {
                this.creditRate = creditRate;
            }

            public void setDebitRate(Number debitRate) {
                this.debitRate = debitRate;
            }
        }

        /**
         * Uses the same three keys and types as GeneralRateDTO but is a separate class. The rate
         * sets filled from the generalRate and vipRate keys therefore cannot be assigned to each
         * other's fields.
         */
        public static class VipRateDTO {
            @SerializedName("accountRate")
            private Number accountRate;
            @SerializedName("creditRate")
            private Number creditRate;
            @SerializedName("debitRate")
            private Number debitRate;

            public Number getAccountRate() {
                return accountRate;
            }

            public Number getCreditRate() {
                return creditRate;
            }

            public Number getDebitRate() {
                return debitRate;
            }

            public void setAccountRate(Number accountRate) {
                this.accountRate = accountRate;
            }

            public void setCreditRate(Number creditRate) {
                this.creditRate = creditRate;
            }

            public void setDebitRate(Number debitRate) {
                this.debitRate = debitRate;
            }
        }
    }
}
