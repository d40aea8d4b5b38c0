/*
 * Models a paged response whose rows are detailed profit records, each tied to a partner, a device
 * serial and a merchant: a status envelope, then a data block with a total and a list of rows. No
 * field carries @SerializedName, so under Gson's default naming the field names themselves are the
 * JSON keys, and renaming a field stops it being filled. Every numeric field is a boxed type, so a
 * key missing from the response leaves null instead of 0. Unboxing such a value, as in int c =
 * getCode(), throws NullPointerException. The classes declare no serialVersionUID, so the default
 * computed one changes whenever the fields change.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GDataReboteModel implements Serializable {

    /**
     * Boxed Integer, so null can signal that the key was absent, which a primitive could not
     * express.
     */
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

    /**
     * Page block; both fields stay null if the server omits them.
     */
    public static class DataBean implements Serializable {

        /**
         * Taken as sent and not recomputed from rows, so it need not match rows.size().
         */
        private Integer total;
        /**
         * Null when absent; each JSON element becomes one RowsBean.
         */
        private List<RowsBean> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record with no validation or defaults, filled only through setters or reflection, so
         * any mix of its fields may be null.
         */
        public static class RowsBean implements Serializable {

            private String id;
            private String proceedsTemplateId;
            private String proceedsTemplateName;
            private String copartnerId;
            private String copartnerName;
            private String copartnerCode;
            private Integer copartnerLevel;
            private Integer machineType;
            /**
             * Integer, so only whole numbers fit, and a JSON value such as 6.5 cannot be read into
             * it.
             */
            private Integer taxRate;
            /**
             * flowCost, flowOriginalProfit and flowRealProfit are each stored as sent. No relation
             * between them, such as real profit being original profit minus tax, is computed or
             * checked here.
             */
            private Double flowCost;
            private Double flowOriginalProfit;
            private Double flowRealProfit;
            /**
             * Integer, unlike the Double amounts beside it, so it holds whole numbers only.
             */
            private Integer flowTaxFee;
            private String merId;
            private String merName;
            private String snCode;
            /**
             * An unparsed string like the other time fields, with no time zone or format applied
             * here.
             */
            private String creditTime;
            private String orderId;
            /**
             * Null when absent, so check it before unboxing into a double for sums.
             */
            private Double cashBackAmount;
            private String transTime;
            /**
             * createTime and updateTime are record timestamps kept as raw strings.
             */
            private String createTime;
            private String updateTime;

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

            public Integer getMachineType() {
                return machineType;
            }

            public Integer getTaxRate() {
                return taxRate;
            }

            public Double getFlowCost() {
                return flowCost;
            }

            public Double getFlowOriginalProfit() {
                return flowOriginalProfit;
            }

            public Double getFlowRealProfit() {
                return flowRealProfit;
            }

            public Integer getFlowTaxFee() {
                return flowTaxFee;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getCreditTime() {
                return creditTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public Double getCashBackAmount() {
                return cashBackAmount;
            }

            public String getTransTime() {
                return transTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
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

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setTaxRate(Integer taxRate) {
                this.taxRate = taxRate;
            }

            public void setFlowCost(Double flowCost) {
                this.flowCost = flowCost;
            }

            public void setFlowOriginalProfit(Double flowOriginalProfit) {
                this.flowOriginalProfit = flowOriginalProfit;
            }

            public void setFlowRealProfit(Double flowRealProfit) {
                this.flowRealProfit = flowRealProfit;
            }

            public void setFlowTaxFee(Integer flowTaxFee) {
                this.flowTaxFee = flowTaxFee;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setCashBackAmount(Double cashBackAmount) {
                this.cashBackAmount = cashBackAmount;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
