/*
 * Decodes the home page notice answer, whose data is a JSON array of notices. Each entry carries
 * an id, a title, a short pop-up text and a full text, all kept as strings. popDetail and detail
 * are separate keys, so either one can be absent and read as null on its own. The list getter
 * returns the stored list, not a copy.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Notices popped up on the home page.
 */
public class GNoticeDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when there is no data key, and an empty array gives an empty list, so check both before
     * showing anything.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("popDetail")
        private String popDetail;
        @SerializedName("detail")
        private String detail;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPopDetail() {
            return popDetail;
        }

        public String getDetail() {
            return detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPopDetail(String popDetail) {
            this.popDetail = popDetail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
