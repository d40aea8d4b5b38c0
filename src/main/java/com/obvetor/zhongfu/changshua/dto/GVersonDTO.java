/*
 * Decodes the latest-version answer: code and message on top, and under data a version number,
 * name, update type, path and description. versionNo is an int, so it compares numerically. With
 * an installed code of 41 and a versionNo of 42, the server version is newer, while 41 or less
 * means no update. A missing data object leaves getData() null, and a missing updateType reads as
 * 0, which is not the forcing value 2.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version: versionNo is compared with the installed version code; updateType 2 forces
 * the update.
 */
public class GVersonDTO {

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

    public static class DataDTO {

        /**
         * Left at 0 if the key is absent, which compares as lower than any installed version code
         * above 0.
         */
        @SerializedName("versionNo")
        private int versionNo;
        @SerializedName("versionName")
        private String versionName;
        @SerializedName("updateType")
        private int updateType;
        /**
         * Kept as the text the server sends; nothing here checks its form.
         */
        @SerializedName("path")
        private String path;
        @SerializedName("versionDescription")
        private String versionDescription;

        public int getVersionNo() {
            return versionNo;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getPath() {
            return path;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }
    }
}
