/*
 * Holds a code, a message and a list of DataBean points, each pairing a num string with an Integer
 * percentage and a subsectionDate string. There is no logic beyond storing and returning fields.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GCurveDataModel implements Serializable {

    /**
     * A boxed Integer, so an unset code is null, and unboxing it, for example with code == 200,
     * throws NullPointerException while it is null.
     */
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

    public static class DataBean  implements Serializable{

        /**
         * num is a String, not a number, so callers that plot or sum it must parse it first and
         * handle null or unparsable text.
         */
        private String num;
        private Integer percentage;
        private String subsectionDate;

        public String getNum() {
            return num;
        }

        public Integer getPercentage() {
            return percentage;
        }

        public String getSubsectionDate() {
            return subsectionDate;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPercentage(Integer percentage) {
            this.percentage = percentage;
        }

        public void setSubsectionDate(String subsectionDate) {
            this.subsectionDate = subsectionDate;
        }
    }
}
