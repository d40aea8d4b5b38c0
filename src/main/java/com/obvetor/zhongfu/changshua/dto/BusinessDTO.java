/*
 * Models a JSON reply with a code, a message and a data block whose rows list holds records with a
 * name, a code string, a registration time and int markers. Gson fills the fields through their
 * @SerializedName keys. None of the three classes implements Serializable, so Java serialization
 * of this reply throws NotSerializableException.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer reply. A missing key leaves code at 0 and data and message at null.
 */
public class BusinessDTO {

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

        /**
         * rows is null when the key is absent and empty when the JSON sends [].
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * total is taken as sent and may exceed rows.size(), for example 10 rows with total 120.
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

        /**
         * One row entry. Unlike the other row types, it has an int id.
         */
        public static class RowsDTO {

            @SerializedName("dmCode")
            private String dmCode;
            /**
             * id is an int, so a JSON value above 2147483647 makes Gson throw rather than wrap
             * around, and an absent key gives 0.
             */
            @SerializedName("id")
            private int id;
            /**
             * merchantInfoMark and terminalStatus are bare int markers with no named values here;
             * 0 is also their value when absent.
             */
            @SerializedName("merchantInfoMark")
            private int merchantInfoMark;
            @SerializedName("name")
            private String name;
            @SerializedName("nextName")
            private String nextName;
            /**
             * registerTime is kept as the raw string sent, with no date parsing.
             */
            @SerializedName("registerTime")
            private String registerTime;
            @SerializedName("terminalStatus")
            private int terminalStatus;

            public String getDmCode() {
                return dmCode;
            }

            public int getId() {
                return id;
            }

            public int getMerchantInfoMark() {
                return merchantInfoMark;
            }

            public String getName() {
                return name;
            }

            public String getNextName() {
                return nextName;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public int getTerminalStatus() {
                return terminalStatus;
            }

            public void setDmCode(String dmCode) {
                this.dmCode = dmCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMerchantInfoMark(int merchantInfoMark) {
                this.merchantInfoMark = merchantInfoMark;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNextName(String nextName) {
                this.nextName = nextName;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setTerminalStatus(int terminalStatus) {
                this.terminalStatus = terminalStatus;
            }
        }
    }
}
