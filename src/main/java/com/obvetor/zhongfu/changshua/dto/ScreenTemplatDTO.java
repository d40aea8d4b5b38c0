/*
 * Has the same envelope shape as ReveDTO, but each list entry is read from the keys id and
 * templateName instead of proceedsTemplateId and proceedsTemplateIdName. The two classes therefore
 * cannot stand in for each other when parsing. Missing keys leave code at 0 and the strings and
 * list null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Revenue templates to filter by.
 */
public class ScreenTemplatDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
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

    /**
     * One template entry; each field stays null if that entry lacks its key.
     */
    public static class DataDTO {

        @SerializedName("id")
        private String id;
        @SerializedName("templateName")
        private String templateName;

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }
    }
}
