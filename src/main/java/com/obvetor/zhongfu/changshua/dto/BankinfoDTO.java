/*
 * Describes a reply whose data block is a single object, not a list, holding bank card and card
 * holder details for one record. Gson binds each field by its @SerializedName key: most are
 * strings, status is an int, and four fields are typed as Object, so their Java type depends on
 * the JSON token received. Both levels implement Serializable, so a decoded reply can be written
 * out with Java serialization.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer envelope. data is null when its key is absent, so callers must check it before reading any
 * card field.
 */
public class BankinfoDTO implements Serializable {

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

    /**
     * One record of card details rather than a list, so this reply has no total field.
     */
    public static class DataDTO implements Serializable {

        /**
         * bankCardImg is stored as whatever string the server sent; nothing here loads or checks
         * it.
         */
        @SerializedName("bankCardImg")
        private String bankCardImg;
        /**
         * bankCardNo and idCardNo are strings, so leading zeros and long digit runs are kept
         * exactly as sent, and nothing here formats or validates them.
         */
        @SerializedName("bankCardNo")
        private String bankCardNo;
        @SerializedName("bankCity")
        private String bankCity;
        @SerializedName("bankCode")
        private String bankCode;
        @SerializedName("bankFilial")
        private String bankFilial;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankProvince")
        private String bankProvince;
        @SerializedName("cardHolderName")
        private String cardHolderName;
        @SerializedName("copartnerId")
        private String copartnerId;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON token: a string gives String,
         * a number gives Double (7 becomes 7.0), an object gives a map, and null stays null.
         * Callers must check the type before casting.
         */
        @SerializedName("copartnerName")
        private Object copartnerName;
        /**
         * The same Object rule applies. A numeric code such as 1024 comes back as Double 1024.0,
         * so String.valueOf on it yields "1024.0".
         */
        @SerializedName("copartnerRecommendCode")
        private Object copartnerRecommendCode;
        @SerializedName("createTime")
        private String createTime;
        /**
         * id and oldId are both strings, so an id given as a JSON number is read as its text.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("idCardNo")
        private String idCardNo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("oldId")
        private String oldId;
        /**
         * serialNo is an Object here, while AgenBusinessModel declares its serialNo as a String,
         * so values are not interchangeable without a type check.
         */
        @SerializedName("serialNo")
        private Object serialNo;
        /**
         * status is a primitive int; an absent key gives 0.
         */
        @SerializedName("status")
        private int status;
        /**
         * statusMsg is an Object too, so a text message arrives as String but may also be null or
         * another JSON type.
         */
        @SerializedName("statusMsg")
        private Object statusMsg;
        @SerializedName("updateTime")
        private String updateTime;

        public String getBankCardImg() {
            return bankCardImg;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCity() {
            return bankCity;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankFilial() {
            return bankFilial;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public Object getCopartnerName() {
            return copartnerName;
        }

        public Object getCopartnerRecommendCode() {
            return copartnerRecommendCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOldId() {
            return oldId;
        }

        public Object getSerialNo() {
            return serialNo;
        }

        public int getStatus() {
            return status;
        }

        public Object getStatusMsg() {
            return statusMsg;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setBankCardImg(String bankCardImg) {
            this.bankCardImg = bankCardImg;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankFilial(String bankFilial) {
            this.bankFilial = bankFilial;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        /**
         * Accepts any Object, so a value set here may be of a type Gson never produces, such as
         * Integer; code that casts to Double or String can then fail.
         */
        public void setCopartnerName(Object copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCopartnerRecommendCode(Object copartnerRecommendCode) {
            this.copartnerRecommendCode = copartnerRecommendCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOldId(String oldId) {
            this.oldId = oldId;
        }

        public void setSerialNo(Object serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusMsg(Object statusMsg) {
            this.statusMsg = statusMsg;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
