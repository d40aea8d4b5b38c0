/*
 * Gson target for an envelope whose data is a list of wallet entries, each a machineType int with
 * two double amounts. To show one wallet, a caller searches the list for the matching machineType.
 * The order comes from the server, and nothing here guarantees that each type appears exactly
 * once, or at all.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One wallet per machine type (2 traditional POS, 4 electronic POS).
 */
public class WalletDetailsDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Matched by value. An absent key gives 0, which is none of the listed types.
         */
        @SerializedName("machineType")
        private int machineType;
        /**
         * Both amounts are doubles, so adding ableExtractCash and freezeAmount can show binary
         * rounding error in the last digits.
         */
        @SerializedName("ableExtractCash")
        private double ableExtractCash;
        @SerializedName("freezeAmount")
        private double freezeAmount;

        public int getMachineType() {
            return machineType;
        }

        public double getAbleExtractCash() {
            return ableExtractCash;
        }

        public double getFreezeAmount() {
            return freezeAmount;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public void setAbleExtractCash(double ableExtractCash) {
            this.ableExtractCash = ableExtractCash;
        }

        public void setFreezeAmount(double freezeAmount) {
            this.freezeAmount = freezeAmount;
        }
    }
}
