/*
 * Maps a JSON response whose data object describes one bank card: its number, bank name, an int
 * type code, an image link and a resource id. Gson matches each field to its @SerializedName key,
 * and neither class implements Serializable.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * If the response carries no "data" key, getData() returns null, so callers must check it before
 * reading any card field.
 */
public class UpateBankDTO {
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
     * bankCardNumber stays a string, so leading zeros and long digit runs survive decoding
     * unchanged; bankCardType decodes to 0 when its key is missing.
     */
    public static class DataDTO {
        @SerializedName("bankCardNumber")
        private String bankCardNumber;
        @SerializedName("bankCardType")
        private int bankCardType;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("resourceId")
        private String resourceId;

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public String getBankName() {
            return bankName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setBankCardType(int bankCardType) {
            this.bankCardType = bankCardType;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
