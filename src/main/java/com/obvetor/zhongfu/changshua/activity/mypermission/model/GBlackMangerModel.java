/*
 * Holds one reply page of the black list: a code and message, a DataBean with rows and a total,
 * and a RowsBean for each entry with ids, partner name and code, account, certify status and
 * create time.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the black list; certifyStatus 0 means not certified.
 */
public class GBlackMangerModel implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until setRows; getRows returns this same list, so edits made through it change the
         * model.
         */
        private List<RowsBean> rows;
        /**
         * A separate count, not derived from rows; nothing here keeps it equal to rows.size().
         */
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Shares id and copartnerId with BlackMangerModel but names its other fields differently
         * and lacks the check and remove flags; the two types are unrelated, so values pass
         * between them only by copying.
         */
        public static class RowsBean implements Serializable {

            /**
             * id and copartnerId are separate Strings; nothing here requires them to match or to
             * differ.
             */
            private String id;
            private String copartnerId;
            private String copartnerName;
            private String copartnerCode;
            private String account;
            /**
             * Starts at 0, so an entry that was never given a status reads as not certified.
             */
            private int certifyStatus;
            /**
             * Stored as a String exactly as given.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getAccount() {
                return account;
            }

            public int getCertifyStatus() {
                return certifyStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setCertifyStatus(int certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
