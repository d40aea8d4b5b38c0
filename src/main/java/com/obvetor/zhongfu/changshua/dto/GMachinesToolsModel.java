/*
 * Models a response whose data is a single device record rather than a list: identifiers, type
 * descriptors, a URL and a bound time. The classes here only hold values and, unlike
 * GCopartnerModel, do not implement Serializable. code and willingType are primitive ints, so an
 * unset value reads 0 rather than null.
 */
package com.obvetor.zhongfu.changshua.dto;

public class GMachinesToolsModel {

    /**
     * Because code is an int, a response that never sets it cannot be told apart from one that
     * sets it to 0.
     */
    private int code;
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * boundTime is kept as received text, and nothing here parses or checks it.
         */
        private String boundTime;
        private String iccId;
        private String machineType;
        /**
         * machineUrl is a plain String, and no URL parsing or validation happens here.
         */
        private String machineUrl;
        private String posNo;
        private String productType;
        private String snCode;
        private int willingType;

        public String getBoundTime() {
            return boundTime;
        }

        public String getIccId() {
            return iccId;
        }

        public String getMachineType() {
            return machineType;
        }

        public String getMachineUrl() {
            return machineUrl;
        }

        public String getPosNo() {
            return posNo;
        }

        public String getProductType() {
            return productType;
        }

        public String getSnCode() {
            return snCode;
        }

        public int getWillingType() {
            return willingType;
        }

        public void setBoundTime(String boundTime) {
            this.boundTime = boundTime;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }

        public void setMachineType(String machineType) {
            this.machineType = machineType;
        }

        public void setMachineUrl(String machineUrl) {
            this.machineUrl = machineUrl;
        }

        public void setPosNo(String posNo) {
            this.posNo = posNo;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setWillingType(int willingType) {
            this.willingType = willingType;
        }
    }
}
