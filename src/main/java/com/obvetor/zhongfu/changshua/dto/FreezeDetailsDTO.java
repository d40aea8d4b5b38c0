/*
 * Holds a response {code, data, message} whose data is a single record, not a page, describing one
 * frozen amount: its source, state, identifiers, amounts and remarks, with a text field beside
 * each coded value. No field carries @SerializedName, so reflection-based JSON mapping binds keys
 * by field name, and renaming a field changes the key it reads. Both classes implement
 * Serializable, so the parsed record can be passed on as one object graph.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.io.Serializable;

public class FreezeDetailsDTO implements Serializable {

    /**
     * Boxed Integer, unlike the int code in the annotated DTOs, so an absent code stays null, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A single object rather than a list, so there is no total or rows level to step through.
     */
    public static class DataDTO implements Serializable {

        private String createTime;
        /**
         * Each coded value is an Integer paired with a Txt string. Nothing here derives one from
         * the other, so both come from the payload and either may be null independently.
         */
        private Integer freezingSources;
        private String freezingSourcesId;
        private String freezingSourcesTxt;
        /**
         * Boxed like freezingSources, so a null state is possible and must be checked before
         * unboxing or comparing with ==.
         */
        private Integer frozenState;
        private String frozenStateTxt;
        private String id;
        /**
         * preFrozenAmount and transAmount are primitive doubles, so a missing key reads as 0.0
         * rather than null.
         */
        private double preFrozenAmount;
        private String remarks;
        private String serialNo;
        private double transAmount;

        public String getCreateTime() {
            return createTime;
        }

        public Integer getFreezingSources() {
            return freezingSources;
        }

        public String getFreezingSourcesId() {
            return freezingSourcesId;
        }

        public String getFreezingSourcesTxt() {
            return freezingSourcesTxt;
        }

        public Integer getFrozenState() {
            return frozenState;
        }

        public String getFrozenStateTxt() {
            return frozenStateTxt;
        }

        public String getId() {
            return id;
        }

        public double getPreFrozenAmount() {
            return preFrozenAmount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public double getTransAmount() {
            return transAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreezingSources(Integer freezingSources) {
            this.freezingSources = freezingSources;
        }

        public void setFreezingSourcesId(String freezingSourcesId) {
            this.freezingSourcesId = freezingSourcesId;
        }

        public void setFreezingSourcesTxt(String freezingSourcesTxt) {
            this.freezingSourcesTxt = freezingSourcesTxt;
        }

        public void setFrozenState(Integer frozenState) {
            this.frozenState = frozenState;
        }

        public void setFrozenStateTxt(String frozenStateTxt) {
            this.frozenStateTxt = frozenStateTxt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPreFrozenAmount(double preFrozenAmount) {
            this.preFrozenAmount = preFrozenAmount;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTransAmount(double transAmount) {
            this.transAmount = transAmount;
        }
    }
}
