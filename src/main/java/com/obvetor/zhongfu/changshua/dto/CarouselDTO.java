/*
 * Gson model of the home banner answer: data is a JSON array of DataDTO, and each entry carries a
 * picture URL, an optional link URL and a theme string. A key missing from an entry leaves that
 * field null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home page banners; a banner without linkUrl opens nothing.
 */
public class CarouselDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data array, and empty when there are no banners, so callers
     * handle both cases.
     */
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

        @SerializedName("pictureUrl")
        private String pictureUrl;
        /**
         * May be null or empty, so callers test this field before they open the link.
         */
        @SerializedName("linkUrl")
        private String linkUrl;
        /**
         * Free text parsed as given, and nothing here uses it.
         */
        @SerializedName("activityTheme")
        private String activityTheme;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setActivityTheme(String activityTheme) {
            this.activityTheme = activityTheme;
        }
    }
}
