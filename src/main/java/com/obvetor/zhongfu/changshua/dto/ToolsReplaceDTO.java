/*
 * Gson target for one page of templates. Its data holds rows and total, and each row is an id and
 * templateName pair, like the list entries of ScreenTemplatDTO but nested one level deeper. Gson
 * fills total by reflection, so getTotal reports the server's value after parsing, or 0 when the
 * key is absent.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of revenue templates to move machines to.
 */
public class ToolsReplaceDTO {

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
         * Rows of this page. Comparing the running count of loaded rows with total shows whether
         * more pages exist: 15 loaded of total 15 means the last page has been reached.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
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

        public static class RowsDTO {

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
}
