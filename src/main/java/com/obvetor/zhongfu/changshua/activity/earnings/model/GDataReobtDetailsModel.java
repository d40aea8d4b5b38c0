/*
 * Models a response whose data is a plain list of detail records rather than a paged block, so
 * there is no total and the list size is the only count. Each record names a partner, a device
 * serial, a merchant and a profit amount. Fields are boxed and carry no @SerializedName, so a
 * missing key yields null and, under Gson's default naming, field names must match the JSON keys.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GDataReobtDetailsModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * A list directly, unlike the data object in the sibling models. It is null when the key is
     * absent and may be empty, so check both before reading index 0.
     */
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

    /**
     * One detail record. It is Serializable so the outer list can be written with Java
     * serialization, provided the list implementation is serializable as well.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String proceedsTemplateId;
        private String proceedsTemplateName;
        private String copartnerId;
        private String copartnerName;
        private String copartnerCode;
        /**
         * No range is checked for the level; null when absent.
         */
        private Integer copartnerLevel;
        private String snCode;
        /**
         * Kept as the raw string from the server, unparsed.
         */
        private String creditTime;
        private Integer machineType;
        private String merId;
        private String merName;
        /**
         * Integer here, so only whole amounts fit, and a JSON value like 12.5 cannot be read into
         * it. The paged rows in GDataReboteModel use a Double flowRealProfit.
         */
        private Integer flowRealProfit;

        public String getId() {
            return id;
        }

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateName() {
            return proceedsTemplateName;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public String getCopartnerName() {
            return copartnerName;
        }

        public String getCopartnerCode() {
            return copartnerCode;
        }

        public Integer getCopartnerLevel() {
            return copartnerLevel;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getCreditTime() {
            return creditTime;
        }

        public Integer getMachineType() {
            return machineType;
        }

        public String getMerId() {
            return merId;
        }

        public String getMerName() {
            return merName;
        }

        public Integer getFlowRealProfit() {
            return flowRealProfit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateName(String proceedsTemplateName) {
            this.proceedsTemplateName = proceedsTemplateName;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerName(String copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCopartnerCode(String copartnerCode) {
            this.copartnerCode = copartnerCode;
        }

        public void setCopartnerLevel(Integer copartnerLevel) {
            this.copartnerLevel = copartnerLevel;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setCreditTime(String creditTime) {
            this.creditTime = creditTime;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setFlowRealProfit(Integer flowRealProfit) {
            this.flowRealProfit = flowRealProfit;
        }
    }

}
