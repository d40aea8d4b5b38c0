/*
 * Gson target for an envelope whose data is one object of three machine counts, read from the keys
 * total, out and activated.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Machine counts: all, handed out and activated.
 */
public class ToolsnumDTO {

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
     * All three counts are ints that default to 0 when a key is absent. Nothing here checks that
     * activated is at most out, or out at most total. Dividing activated by total in int
     * arithmetic gives 0 for 3 and 10, and throws ArithmeticException when total is 0.
     */
    public static class DataDTO {

        @SerializedName("total")
        private int total;
        @SerializedName("out")
        private int out;
        @SerializedName("activated")
        private int activated;

        public int getTotal() {
            return total;
        }

        public int getOut() {
            return out;
        }

        public int getActivated() {
            return activated;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setOut(int out) {
            this.out = out;
        }

        public void setActivated(int activated) {
            this.activated = activated;
        }
    }
}
