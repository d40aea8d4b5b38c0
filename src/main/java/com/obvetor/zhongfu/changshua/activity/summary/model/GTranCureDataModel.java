/*
 * Holds a code, a message and one DataBean that pairs an Integer proportion with a list of
 * ListBean points. Each point has a num string, an Integer percentage and a subsectionDate string,
 * the same shape as GCurveDataModel.DataBean but a separate type. Setters store their arguments as
 * given, and getters return them directly.
 */
package com.obvetor.zhongfu.changshua.activity.summary.model;

import java.io.Serializable;
import java.util.List;

public class GTranCureDataModel implements Serializable {

    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        /**
         * A single value for the whole payload, held beside the list rather than computed from it.
         * The percentages in the list are not checked against it.
         */
        private Integer proportion;
        private List<ListBean> list;

        public Integer getProportion() {
            return proportion;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setProportion(Integer proportion) {
            this.proportion = proportion;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nested two levels deep and static, so points can be built and serialized without an
         * outer instance. It must stay Serializable because it is reachable from the model through
         * the list.
         */
        public static class ListBean  implements Serializable{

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
}
