/*
 * Decodes the allowed rate ranges for changing a merchant's fees: code and message on top, and
 * under data five pairs of lower and upper bounds. Every bound is a double filled from its own
 * JSON key, so a key the server leaves out reads as 0.0. For example, with cardFeeLower missing
 * and cardFeeUpper sent as 0.6, the card fee range reads as 0.0 to 0.6. Nothing in this class
 * checks that a lower bound stays at or below its upper bound. Nothing here compares an entered
 * fee with the bounds; that is left to the code that reads the getters.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Allowed fee ranges (lower and upper bound) for changing a merchant's rates.
 */
public class RaterangeDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data object, in which case no bounds are available at all.
     */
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

    public static class DataDTO {

        /**
         * Card fee bounds. Each side of the pair is read on its own, so one may be present while
         * the other defaults to 0.0.
         */
        @SerializedName("cardFeeLower")
        private double cardFeeLower;
        @SerializedName("cardFeeUpper")
        private double cardFeeUpper;
        /**
         * Extraction fee bounds, kept apart from the card fee bounds.
         */
        @SerializedName("extractionFeeLower")
        private double extractionFeeLower;
        @SerializedName("extractionFeeUpper")
        private double extractionFeeUpper;
        /**
         * Debit card fee bounds. The next pair, whose keys contain Fd, is a separate range and
         * must not be mixed up with this one.
         */
        @SerializedName("debitCardFeeLower")
        private double debitCardFeeLower;
        @SerializedName("debitCardFeeUpper")
        private double debitCardFeeUpper;
        /**
         * This pair's keys differ from the pair above only by Fd, so a typo in either annotation
         * string silently maps the wrong value or none.
         */
        @SerializedName("debitCardFdFeeLower")
        private double debitCardFdFeeLower;
        @SerializedName("debitCardFdFeeUpper")
        private double debitCardFdFeeUpper;
        /**
         * Credit card fee bounds, the last of the five pairs.
         */
        @SerializedName("creditCardFeeLower")
        private double creditCardFeeLower;
        @SerializedName("creditCardFeeUpper")
        private double creditCardFeeUpper;

        /**
         * Getters return the parsed values unchanged; none of them rounds or scales.
         */
        public double getCardFeeLower() {
            return cardFeeLower;
        }

        public double getCardFeeUpper() {
            return cardFeeUpper;
        }

        public double getExtractionFeeLower() {
            return extractionFeeLower;
        }

        public double getExtractionFeeUpper() {
            return extractionFeeUpper;
        }

        public double getDebitCardFeeLower() {
            return debitCardFeeLower;
        }

        public double getDebitCardFeeUpper() {
            return debitCardFeeUpper;
        }

        public double getDebitCardFdFeeLower() {
            return debitCardFdFeeLower;
        }

        public double getDebitCardFdFeeUpper() {
            return debitCardFdFeeUpper;
        }

        public double getCreditCardFeeLower() {
            return creditCardFeeLower;
        }

        public double getCreditCardFeeUpper() {
            return creditCardFeeUpper;
        }

        public void setCardFeeLower(double cardFeeLower) {
            this.cardFeeLower = cardFeeLower;
        }

        public void setCardFeeUpper(double cardFeeUpper) {
            this.cardFeeUpper = cardFeeUpper;
        }

        public void setExtractionFeeLower(double extractionFeeLower) {
            this.extractionFeeLower = extractionFeeLower;
        }

        public void setExtractionFeeUpper(double extractionFeeUpper) {
            this.extractionFeeUpper = extractionFeeUpper;
        }

        public void setDebitCardFeeLower(double debitCardFeeLower) {
            this.debitCardFeeLower = debitCardFeeLower;
        }

        public void setDebitCardFeeUpper(double debitCardFeeUpper) {
            this.debitCardFeeUpper = debitCardFeeUpper;
        }

        public void setDebitCardFdFeeLower(double debitCardFdFeeLower) {
            this.debitCardFdFeeLower = debitCardFdFeeLower;
        }

        public void setDebitCardFdFeeUpper(double debitCardFdFeeUpper) {
            this.debitCardFdFeeUpper = debitCardFdFeeUpper;
        }

        public void setCreditCardFeeLower(double creditCardFeeLower) {
            this.creditCardFeeLower = creditCardFeeLower;
        }

        public void setCreditCardFeeUpper(double creditCardFeeUpper) {
            this.creditCardFeeUpper = creditCardFeeUpper;
        }
    }
}
