/*
 * Models a paged response of records. Each row holds two status and type ints, two time strings,
 * and two lists, ordinary and vip, of before/after rate entries. Gson maps each annotated key onto
 * its field and builds the nested lists as it goes, so absent lists stay null rather than empty.
 * No class here implements Serializable, so instances cannot go through Java object serialization.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatechangeDTO {

    /**
     * int, so a missing code key reads as 0.
     */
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

    public static class DataDTO {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Stored as sent; it need not equal rows.size().
         */
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsDTO {
            @SerializedName("applyStatus")
            private int applyStatus;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("effectiveTime")
            private String effectiveTime;
            @SerializedName("transactionCategory")
            private int transactionCategory;
            /**
             * transactionType is an int at row level, but the same key inside OrdinaryDTO and
             * VipDTO is a double. Comparing the two widens the int, and a fractional value such as
             * 1.5 parses only in the nested lists.
             */
            @SerializedName("transactionType")
            private int transactionType;
            /**
             * Either list is null when its key is absent or JSON null, and may also be empty, so
             * check both before iterating.
             */
            @SerializedName("ordinary")
            private List<OrdinaryDTO> ordinary;
            @SerializedName("vip")
            private List<VipDTO> vip;

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public List<OrdinaryDTO> getOrdinary() {
                return ordinary;
            }

            public int getTransactionCategory() {
                return transactionCategory;
            }

            public int getTransactionType() {
                return transactionType;
            }

            public List<VipDTO> getVip() {
                return vip;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public void setOrdinary(List<OrdinaryDTO> ordinary) {
                this.ordinary = ordinary;
            }

            public void setTransactionCategory(int transactionCategory) {
                this.transactionCategory = transactionCategory;
            }

            public void setTransactionType(int transactionType) {
                this.transactionType = transactionType;
            }

            public void setVip(List<VipDTO> vip) {
                this.vip = vip;
            }

            /**
             * Declares the same three keys and types as VipDTO but is a distinct class. A
             * List<OrdinaryDTO> cannot be passed where a List<VipDTO> is expected, so shared
             * handling needs separate code or a copy.
             */
            public static class OrdinaryDTO {
                /**
                 * beforeRate and afterRate are independent doubles. Their difference can show
                 * binary rounding, for example 0.60 - 0.55 gives 0.04999999999999993, so round
                 * before display.
                 */
                @SerializedName("afterRate")
                private double afterRate;
                @SerializedName("beforeRate")
                private double beforeRate;
                /**
                 * double, so an integer JSON value like 2 reads as 2.0. Test equality against an
                 * int only when the value is known to be whole.
                 */
                @SerializedName("transactionType")
                private double transactionType;

                public double getAfterRate() {
                    return afterRate;
                }

                public double getBeforeRate() {
                    return beforeRate;
                }

                public double getTransactionType() {
                    return transactionType;
                }

                public void setAfterRate(double afterRate) {
                    this.afterRate = afterRate;
                }

                public void setBeforeRate(double beforeRate) {
                    this.beforeRate = beforeRate;
                }

                public void setTransactionType(double transactionType) {
                    this.transactionType = transactionType;
                }
            }

            public static class VipDTO {
                /**
                 * Carries the same double rate pair as OrdinaryDTO, so the rounding rule applies
                 * when taking differences.
                 */
                @SerializedName("afterRate")
                private double afterRate;
                @SerializedName("beforeRate")
                private double beforeRate;
                /**
                 * Also a double, unlike the int key of the same name on the row, so a JSON 3
                 * arrives here as 3.0.
                 */
                @SerializedName("transactionType")
                private double transactionType;

                public double getAfterRate() {
                    return afterRate;
                }

                public double getBeforeRate() {
                    return beforeRate;
                }

                public double getTransactionType() {
                    return transactionType;
                }

                public void setAfterRate(double afterRate) {
                    this.afterRate = afterRate;
                }

                public void setBeforeRate(double beforeRate) {
                    this.beforeRate = beforeRate;
                }

                public void setTransactionType(double transactionType) {
                    this.transactionType = transactionType;
                }
            }
        }
    }
}
