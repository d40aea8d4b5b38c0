/*
 * Holds a code, a message and a list of DataBean rows, each with two int counts and an isTime
 * string, as plain mutable data with no logic. Setters store their arguments as given, and getters
 * return fields directly, so the list is shared, not copied.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GCommercialListModel implements Serializable {

    private int code;
    private String message;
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

    public static class DataBean  implements Serializable{

        /**
         * num and directNum are primitive ints, so a row with unset counts reads 0. The Integer
         * counts in GPartnerListModel read null instead.
         */
        private int num;
        private int directNum;
        private String isTime;

        public int getNum() {
            return num;
        }

        public int getDirectNum() {
            return directNum;
        }

        public String getIsTime() {
            return isTime;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setDirectNum(int directNum) {
            this.directNum = directNum;
        }

        public void setIsTime(String isTime) {
            this.isTime = isTime;
        }
    }
}
