/*
 * Holds one reply page of merchants for the white list add screen: a code and message, a DataDTO
 * with the rows and a total, and a RowsDTO for each merchant with dmCode, name, phone and create
 * time.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of merchants that can be put on the white list.
 */
public class GAddWhiteMangerModel implements Serializable {

    private int code;
    private String message;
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

    public static class DataDTO implements Serializable {

        private List<RowsDTO> rows;
        /**
         * Stored apart from rows and never checked against them, so total can exceed rows.size()
         * on a page.
         */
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
         * Nested inside DataDTO, so outside code names it GAddWhiteMangerModel.DataDTO.RowsDTO; it
         * is Serializable, so a whole page can go through Java serialization.
         */
        public static class RowsDTO implements Serializable {

            /**
             * All four row fields are Strings and are null until set.
             */
            private String dmCode;
            private String businessName;
            private String businessPhone;
            /**
             * Kept as the String given, with no parsing or format check.
             */
            private String createTime;

            public String getDmCode() {
                return dmCode;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setDmCode(String dmCode) {
                this.dmCode = dmCode;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
