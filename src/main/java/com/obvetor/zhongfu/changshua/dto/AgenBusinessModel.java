/*
 * Holds one flat record decoded from JSON by Gson, with each field bound through its
 * @SerializedName key and no nested types. Unlike the envelope classes around it, it has no code
 * or message wrapper. It does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.google.gson.annotations.SerializedName;

public class AgenBusinessModel {

    @SerializedName("serialNo")
    private String serialNo;
    @SerializedName("copartnerName")
    private String copartnerName;
    @SerializedName("copartnerCode")
    private String copartnerCode;
    @SerializedName("copartnerId")
    private String copartnerId;
    @SerializedName("merId")
    private String merId;
    @SerializedName("snCode")
    private String snCode;
    @SerializedName("merName")
    private String merName;
    /**
     * status is a bare int with no named values here. An absent key leaves it at 0.
     */
    @SerializedName("status")
    private int status;
    /**
     * createTime and expireTime are plain strings, so nothing here checks that expireTime comes
     * after createTime; comparing them means parsing them first.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("expireTime")
    private String expireTime;
    @SerializedName("typeName")
    private String typeName;
    /**
     * content and remark are free text copied as sent; null when absent.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("remark")
    private String remark;

    public String getSerialNo() {
        return serialNo;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getCopartnerCode() {
        return copartnerCode;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getMerId() {
        return merId;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getMerName() {
        return merName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setCopartnerCode(String copartnerCode) {
        this.copartnerCode = copartnerCode;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    /**
     * Stores any int, including values the server would never send, since there is no range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
