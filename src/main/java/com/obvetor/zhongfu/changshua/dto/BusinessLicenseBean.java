/*
 * Gson model of the business licence upload answer. The code and message wrap a DataDTO, which
 * holds the URL of the uploaded photo and a nested BusinessLicenseDTO with the recognised licence
 * fields. Every licence field is a plain string exactly as the server returned it, and none is
 * parsed or checked here. Either object may be null when its key is absent, so callers check
 * getData and getBusinessLicense before they read the fields.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a business licence upload: the photo URL and the fields read from the licence.
 */
public class BusinessLicenseBean {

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
         * URL of the stored photo, separate from the recognised fields, so it can be present even
         * when businessLicense is null.
         */
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * Null when the server sent no recognised fields, for example when the photo could not be
         * read.
         */
        @SerializedName("businessLicense")
        private BusinessLicenseDTO businessLicense;

        public String getImgUrl() {
            return imgUrl;
        }

        public BusinessLicenseDTO getBusinessLicense() {
            return businessLicense;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setBusinessLicense(BusinessLicenseDTO businessLicense) {
            this.businessLicense = businessLicense;
        }

        /**
         * Fields read from the licence photo.
         */
        public static class BusinessLicenseDTO {

            @SerializedName("name")
            private String name;
            /**
             * Kept as a String, so letters and leading zeros in the registration number survive.
             */
            @SerializedName("regNum")
            private String regNum;
            @SerializedName("person")
            private String person;
            @SerializedName("address")
            private String address;
            /**
             * Kept as raw text, with no date parsing, so any format the server sends reaches the
             * caller unchanged.
             */
            @SerializedName("period")
            private String period;

            public String getName() {
                return name;
            }

            public String getRegNum() {
                return regNum;
            }

            public String getPerson() {
                return person;
            }

            public String getAddress() {
                return address;
            }

            public String getPeriod() {
                return period;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegNum(String regNum) {
                this.regNum = regNum;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setPeriod(String period) {
                this.period = period;
            }
        }
    }
}
