/*
 * Maps a JSON response about one device onto fields through Gson's @SerializedName. The outer
 * class holds code, message and data, and DataDTO holds the device record. Each annotation names
 * the JSON key for its field, so a field can be renamed in Java while the key it binds stays the
 * same. Status and type values are primitive ints, so a key absent from the JSON leaves them at 0,
 * while absent String and object keys leave null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class MachineDetailsDTO {

    /**
     * The annotation names the JSON key. Editing this string changes which key fills code, while
     * renaming the field alone leaves the binding unchanged, and the same holds for every
     * annotated field below.
     */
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

    /**
     * It is static nested, so Gson can create DataDTO without an enclosing MachineDetailsDTO
     * instance.
     */
    public static class DataDTO {
        @SerializedName("iccId")
        private String iccId;
        @SerializedName("snCode")
        private String snCode;
        @SerializedName("posNo")
        private String posNo;
        /**
         * inventoryStatus, activateStatus, boundStatus, dueStatus and type are ints, so a missing
         * key reads 0 and cannot be told apart from an explicit 0.
         */
        @SerializedName("inventoryStatus")
        private int inventoryStatus;
        /**
         * owner and ownerName come from separate keys and are not checked against each other.
         */
        @SerializedName("owner")
        private String owner;
        @SerializedName("ownerName")
        private String ownerName;
        @SerializedName("activateStatus")
        private int activateStatus;
        /**
         * boundStatus and boundTime are separate keys, and nothing here keeps them consistent.
         */
        @SerializedName("boundStatus")
        private int boundStatus;
        @SerializedName("subordinate")
        private String subordinate;
        /**
         * Held as a String, the same type proceedsTemplate has in MachineDistributionDto, so the
         * value can pass between them unchanged.
         */
        @SerializedName("proceedsTemplate")
        private String proceedsTemplate;
        /**
         * machineType is a String here, while MerMposDTO's rows bind a key of the same name as an
         * int, so a value moved between the two needs conversion.
         */
        @SerializedName("machineType")
        private String machineType;
        @SerializedName("dueStatus")
        private int dueStatus;
        /**
         * activationTime, activityEndTime, boundTime and createTime are text as received, and no
         * parsing, time zone handling or ordering happens here.
         */
        @SerializedName("activationTime")
        private String activationTime;
        @SerializedName("activityEndTime")
        private String activityEndTime;
        @SerializedName("type")
        private int type;
        @SerializedName("boundTime")
        private String boundTime;
        @SerializedName("createTime")
        private String createTime;

        public String getIccId() {
            return iccId;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getPosNo() {
            return posNo;
        }

        public int getInventoryStatus() {
            return inventoryStatus;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public int getActivateStatus() {
            return activateStatus;
        }

        public int getBoundStatus() {
            return boundStatus;
        }

        public String getSubordinate() {
            return subordinate;
        }

        public String getProceedsTemplate() {
            return proceedsTemplate;
        }

        public String getMachineType() {
            return machineType;
        }

        public int getDueStatus() {
            return dueStatus;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public int getType() {
            return type;
        }

        public String getBoundTime() {
            return boundTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setPosNo(String posNo) {
            this.posNo = posNo;
        }

        public void setInventoryStatus(int inventoryStatus) {
            this.inventoryStatus = inventoryStatus;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setActivateStatus(int activateStatus) {
            this.activateStatus = activateStatus;
        }

        public void setBoundStatus(int boundStatus) {
            this.boundStatus = boundStatus;
        }

        public void setSubordinate(String subordinate) {
            this.subordinate = subordinate;
        }

        public void setProceedsTemplate(String proceedsTemplate) {
            this.proceedsTemplate = proceedsTemplate;
        }

        public void setMachineType(String machineType) {
            this.machineType = machineType;
        }

        public void setDueStatus(int dueStatus) {
            this.dueStatus = dueStatus;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBoundTime(String boundTime) {
            this.boundTime = boundTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
