/*
 * Holds one reply page of permissions: a code and message, a DataBean with rows and a total, and a
 * RowsBean for each permission with id, name, description and switch status.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the partner's permissions; switchStatus 0 means switched on.
 */
public class GMyPermissionModel implements Serializable {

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
         * Null until setRows; getRows returns the stored list itself.
         */
        private List<RowsBean> rows;
        /**
         * Not derived from rows; a page may hold fewer rows than total says.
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
         * Implements Serializable like its outer classes, so a whole page can be written with Java
         * serialization.
         */
        public static class RowsBean implements Serializable {

            /**
             * All three Strings stay null until set.
             */
            private String id;
            private String permissionName;
            private String permissionDescribe;
            /**
             * Starts at 0, and 0 means switched on, so a row whose status was never set reads as
             * on; this class gives no meaning to other values.
             */
            private int switchStatus;

            public String getId() {
                return id;
            }

            public String getPermissionName() {
                return permissionName;
            }

            public String getPermissionDescribe() {
                return permissionDescribe;
            }

            public int getSwitchStatus() {
                return switchStatus;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }

            public void setPermissionDescribe(String permissionDescribe) {
                this.permissionDescribe = permissionDescribe;
            }

            public void setSwitchStatus(int switchStatus) {
                this.switchStatus = switchStatus;
            }
        }
    }
}
