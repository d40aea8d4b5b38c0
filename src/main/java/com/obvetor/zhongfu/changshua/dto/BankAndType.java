/*
 * Gson model of the bank card lookup answer: a code and message wrapper around a DataDTO that
 * holds the bank name and the card type. Both come back as plain strings, so callers that
 * distinguish card types compare the type text itself.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Bank card lookup: the bank name and the card type ("借记卡" debit or "贷记卡" credit).
 */
public class BankAndType {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Null when the answer carries no data object, so callers check getData before they read bank
     * or type.
     */
    public static class DataDTO {

        @SerializedName("bank")
        private String bank;
        @SerializedName("type")
        private String type;

        public String getBank() {
            return bank;
        }

        public String getType() {
            return type;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
