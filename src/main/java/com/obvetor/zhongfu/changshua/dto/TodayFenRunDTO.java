/*
 * Gson binds a JSON reply into this envelope of an integer code, a message and a data object, and
 * the data object into one total amount plus seven profit buckets, each parsed into its own nested
 * class. All seven bucket classes carry the same four keys, eposAmount, ratio, totalAmount and
 * tposAmount, with the same types, yet share no common type, so code that handles any bucket must
 * name the concrete class. Nothing here validates or computes anything. Callers read code, then
 * data, then a bucket, null-checking each object step, because Gson leaves an object field null
 * when its key is absent or null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class TodayFenRunDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null whenever the reply has no data key or sends null for it; every path to the buckets
     * passes through this reference, so check it before anything else.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * A missing key leaves this null, not an empty string.
     */
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held reference, not a copy, so edits made through it change this object.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference as given; passing null clears the body.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reply body. Each bucket is nullable on its own, so a reply that fills some buckets and omits
     * others still parses, and a caller must test each bucket it reads rather than only data.
     */
    public static class DataDTO {

        @SerializedName("additionalProfit")
        private AdditionalProfitDTO additionalProfit;
        @SerializedName("allowanceProfit")
        private AllowanceProfitDTO allowanceProfit;
        @SerializedName("fluxProfit")
        private FluxProfitDTO fluxProfit;
        @SerializedName("frozenProfit")
        private FrozenProfitDTO frozenProfit;
        @SerializedName("reachProfit")
        private ReachProfitDTO reachProfit;
        /**
         * A primitive double, so a missing or null key reads back as 0.0 and, unlike the buckets,
         * absence cannot be detected. Nothing here computes it from the buckets, so it may differ
         * from their totals exactly as sent.
         */
        @SerializedName("totalIncomeAmount")
        private double totalIncomeAmount;
        @SerializedName("tranProfit")
        private TranProfitDTO tranProfit;
        @SerializedName("withdrawalProfit")
        private WithdrawalProfitDTO withdrawalProfit;

        /**
         * Null when additionalProfit is absent; the same holds for every bucket getter below.
         */
        public AdditionalProfitDTO getAdditionalProfit() {
            return additionalProfit;
        }

        public AllowanceProfitDTO getAllowanceProfit() {
            return allowanceProfit;
        }

        public FluxProfitDTO getFluxProfit() {
            return fluxProfit;
        }

        public FrozenProfitDTO getFrozenProfit() {
            return frozenProfit;
        }

        public ReachProfitDTO getReachProfit() {
            return reachProfit;
        }

        public double getTotalIncomeAmount() {
            return totalIncomeAmount;
        }

        public TranProfitDTO getTranProfit() {
            return tranProfit;
        }

        public WithdrawalProfitDTO getWithdrawalProfit() {
            return withdrawalProfit;
        }

        /**
         * Bucket setters store the reference directly; passing null makes the matching getter
         * return null.
         */
        public void setAdditionalProfit(AdditionalProfitDTO additionalProfit) {
            this.additionalProfit = additionalProfit;
        }

        public void setAllowanceProfit(AllowanceProfitDTO allowanceProfit) {
            this.allowanceProfit = allowanceProfit;
        }

        public void setFluxProfit(FluxProfitDTO fluxProfit) {
            this.fluxProfit = fluxProfit;
        }

        public void setFrozenProfit(FrozenProfitDTO frozenProfit) {
            this.frozenProfit = frozenProfit;
        }

        public void setReachProfit(ReachProfitDTO reachProfit) {
            this.reachProfit = reachProfit;
        }

        public void setTotalIncomeAmount(double totalIncomeAmount) {
            this.totalIncomeAmount = totalIncomeAmount;
        }

        public void setTranProfit(TranProfitDTO tranProfit) {
            this.tranProfit = tranProfit;
        }

        public void setWithdrawalProfit(WithdrawalProfitDTO withdrawalProfit) {
            this.withdrawalProfit = withdrawalProfit;
        }

        /**
         * Bucket bound from additionalProfit. Its layout matches the other six bucket classes
         * field for field, so a key added to one bucket's JSON must be added to each class meant
         * to read it; Gson drops unknown keys without error.
         */
        public static class AdditionalProfitDTO {

            /**
             * The three amounts are doubles with binary rounding, so 0.1 plus 0.2 yields
             * 0.30000000000000004; round before display or equality checks. A missing key gives
             * 0.0.
             */
            @SerializedName("eposAmount")
            private double eposAmount;
            /**
             * A float keeps about seven significant digits, so a JSON 0.123456789 reads back near
             * 0.12345679; a missing key gives 0.0f.
             */
            @SerializedName("ratio")
            private float ratio;
            /**
             * Taken as sent; no code checks that it equals eposAmount plus tposAmount.
             */
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            /**
             * Widening this float to double for arithmetic keeps its rounding: 0.1f becomes
             * 0.10000000149011612, so go through Float.toString first if exact decimals matter.
             */
            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            /**
             * Setters store values without range checks; negative or NaN values are kept as given.
             */
            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from fluxProfit, with the same four keys and types as AdditionalProfitDTO;
         * only the field it sits under in DataDTO decides which class Gson uses.
         */
        public static class FluxProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from reachProfit; same layout and the same zero defaults for missing keys.
         */
        public static class ReachProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from frozenProfit; its values are read as sent, with no link to the other
         * buckets or to totalIncomeAmount.
         */
        public static class FrozenProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from allowanceProfit; identical layout, so the ratio and rounding notes on
         * AdditionalProfitDTO apply here too.
         */
        public static class AllowanceProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from withdrawalProfit, with the same four fields.
         */
        public static class WithdrawalProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }

        /**
         * Bucket bound from tranProfit, the last of the seven, with the same layout.
         */
        public static class TranProfitDTO {

            @SerializedName("eposAmount")
            private double eposAmount;
            @SerializedName("ratio")
            private float ratio;
            @SerializedName("totalAmount")
            private double totalAmount;
            @SerializedName("tposAmount")
            private double tposAmount;

            public double getEposAmount() {
                return eposAmount;
            }

            public float getRatio() {
                return ratio;
            }

            /**
             * Returns the stored value; a missing key yields 0.0 here as in every bucket.
             */
            public double getTotalAmount() {
                return totalAmount;
            }

            public double getTposAmount() {
                return tposAmount;
            }

            public void setEposAmount(double eposAmount) {
                this.eposAmount = eposAmount;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTposAmount(double tposAmount) {
                this.tposAmount = tposAmount;
            }
        }
    }
}
