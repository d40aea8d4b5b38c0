/*
 * Holds a code, a message and a list of DataBean rows. Each row keeps two count strings, eposNum
 * and tposNum, plus an isTime string and an Integer percentage. Values are stored and returned as
 * given, with no validation or conversion.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GMachinesActivatelistModel implements Serializable{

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
         * Both counts are Strings, so adding eposNum and tposNum needs parsing first. Using + on
         * them concatenates instead, for example "3" + "4" gives "34".
         */
        private String eposNum;
        private String tposNum;
        private String isTime;
        /**
         * A boxed Integer, so it is null until set; unbox it only after a null check.
         */
        private Integer percentage;

        public String getEposNum() {
            return eposNum;
        }

        public String getTposNum() {
            return tposNum;
        }

        public String getIsTime() {
            return isTime;
        }

        public Integer getPercentage() {
            return percentage;
        }

        public void setEposNum(String eposNum) {
            this.eposNum = eposNum;
        }

        public void setTposNum(String tposNum) {
            this.tposNum = tposNum;
        }

        public void setIsTime(String isTime) {
            this.isTime = isTime;
        }

        public void setPercentage(Integer percentage) {
            this.percentage = percentage;
        }
    }
}
