/*
 * Maps a paged response {code, data:{total, rows}, message} in which each row is an apply record:
 * an applyStatus, businessName, dmCode, snCode, machineType, template name, creation and effective
 * times, and two lists named ordinary and vip. Each entry in those lists pairs a transactionType
 * with a beforeRate and an afterRate. Gson builds the lists element by element through the
 * @SerializedName keys. VipDTO and OrdinaryDTO have identical fields but are distinct types, so
 * one cannot be assigned to the other.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FvRecordDTO {

    /**
     * Primitive int, so a missing "code" key reads as 0.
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

        @SerializedName("total")
        private int total;
        /**
         * Null when "rows" is absent and empty for an empty array, so both cases need handling
         * before iteration.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * Primitive int, so a missing applyStatus reads as 0 and cannot be told apart from a
             * real 0.
             */
            @SerializedName("applyStatus")
            private int applyStatus;
            @SerializedName("businessName")
            private String businessName;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("dmCode")
            private String dmCode;
            /**
             * Raw string like createTime; no parsing happens and no comparison with createTime is
             * made.
             */
            @SerializedName("effectiveTime")
            private String effectiveTime;
            /**
             * Primitive int here, while FreezeRiskListDTO uses Integer for a field of the same
             * name, so a missing value reads as 0 here and as null there.
             */
            @SerializedName("machineType")
            private int machineType;
            /**
             * Null when "ordinary" is absent and empty for an empty array; each element becomes
             * one OrdinaryDTO.
             */
            @SerializedName("ordinary")
            private List<OrdinaryDTO> ordinary;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Same handling as ordinary, with each element of "vip" becoming one VipDTO.
             */
            @SerializedName("vip")
            private List<VipDTO> vip;

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDmCode() {
                return dmCode;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public int getMachineType() {
                return machineType;
            }

            /**
             * Returns the stored list itself, so edits through it change this row.
             */
            public List<OrdinaryDTO> getOrdinary() {
                return ordinary;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getSnCode() {
                return snCode;
            }

            public List<VipDTO> getVip() {
                return vip;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDmCode(String dmCode) {
                this.dmCode = dmCode;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setOrdinary(List<OrdinaryDTO> ordinary) {
                this.ordinary = ordinary;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setVip(List<VipDTO> vip) {
                this.vip = vip;
            }

            /**
             * Has the same three fields and keys as OrdinaryDTO but is a separate type, so code
             * written for one list does not compile against the other without conversion.
             */
            public static class VipDTO {

                /**
                 * Rates are doubles with no range or unit enforced. A missing key gives 0.0, so a
                 * pair of 0.0 values may mean both rates were absent.
                 */
                @SerializedName("afterRate")
                private double afterRate;
                @SerializedName("beforeRate")
                private double beforeRate;
                /**
                 * Primitive int with no check against a known set, so nothing here stops the same
                 * transactionType from appearing twice in one list.
                 */
                @SerializedName("transactionType")
                private int transactionType;

                public double getAfterRate() {
                    return afterRate;
                }

                public double getBeforeRate() {
                    return beforeRate;
                }

                public int getTransactionType() {
                    return transactionType;
                }

                public void setAfterRate(double afterRate) {
                    this.afterRate = afterRate;
                }

                public void setBeforeRate(double beforeRate) {
                    this.beforeRate = beforeRate;
                }

                public void setTransactionType(int transactionType) {
                    this.transactionType = transactionType;
                }
            }

            /**
             * Bound from each element of "ordinary"; it is kept as a type separate from VipDTO, so
             * the two lists stay typed apart.
             */
            public static class OrdinaryDTO {

                @SerializedName("afterRate")
                private double afterRate;
                /**
                 * beforeRate and afterRate are independent values, and nothing here requires
                 * afterRate to differ from beforeRate.
                 */
                @SerializedName("beforeRate")
                private double beforeRate;
                @SerializedName("transactionType")
                private int transactionType;

                public double getAfterRate() {
                    return afterRate;
                }

                public double getBeforeRate() {
                    return beforeRate;
                }

                public int getTransactionType() {
                    return transactionType;
                }

                public void setAfterRate(double afterRate) {
                    this.afterRate = afterRate;
                }

                public void setBeforeRate(double beforeRate) {
                    this.beforeRate = beforeRate;
                }

                /**
                 * Only stores the value, with no check on which transaction types are allowed.
                 */
                public void setTransactionType(int transactionType) {
                    this.transactionType = transactionType;
                }
            }
        }
    }
}
