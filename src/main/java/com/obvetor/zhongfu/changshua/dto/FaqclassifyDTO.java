/*
 * Decodes the FAQ category answer, where data is a JSON array that Gson turns into a list of
 * entries. Each entry has an id, a title and an image address. The getters hand out the stored
 * list itself, so changes a caller makes to it show up in this object.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FAQ categories.
 */
public class FaqclassifyDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the answer has no data key; an empty JSON array gives an empty list instead.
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

        /**
         * The id is kept as text, so compare it with equals rather than as a number.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("categoryTitle")
        private String categoryTitle;
        @SerializedName("imgUrl")
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
