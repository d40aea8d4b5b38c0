/*
 * Holds a code, a message and a list of DataBean rows, each with num and directNum counts and an
 * isTime string. It uses boxed Integer where GCommercialListModel uses int. Fields are stored and
 * returned as given.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GPartnerListModel implements Serializable{

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Boxed Integer counts start as null, not 0. Summing rows with auto-unboxing throws
         * NullPointerException on any row whose count was never set.
         */
        private Integer num;
        private Integer directNum;
        private String isTime;

        public Integer getNum() {
            return num;
        }

        public Integer getDirectNum() {
            return directNum;
        }

        public String getIsTime() {
            return isTime;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setDirectNum(Integer directNum) {
            this.directNum = directNum;
        }

        public void setIsTime(String isTime) {
            this.isTime = isTime;
        }
    }
}
