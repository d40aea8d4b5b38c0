/*
 * Decodes one page of FAQ questions: code and message on top, and under data a list of rows with
 * the page total beside it. Each row is just a question text and its answer text, both strings,
 * and each is null when its key is missing. Readers go through getData().getRows(), and both steps
 * can give null when the server leaves out data or rows.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of FAQ questions with answers.
 */
public class HotquestionDTO {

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

        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Server count reported next to this page; nothing here checks it against rows.size().
         */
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

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsDTO {

            @SerializedName("questionName")
            private String questionName;
            /**
             * Plain text as sent; any markup in it is passed on unchanged.
             */
            @SerializedName("answer")
            private String answer;

            public String getQuestionName() {
                return questionName;
            }

            public String getAnswer() {
                return answer;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
