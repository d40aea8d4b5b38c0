/*
 * Bean that groups merchant, order and device filters, a transaction time window and paging
 * values. It has only plain getters and setters, with no defaults, parsing or checks, so callers
 * set the filters that apply and leave the rest at null.
 */
package com.obvetor.zhongfu.changshua.activity.summary.postmodel;

import java.io.Serializable;

public class PostTransactionchildModel implements Serializable{

    /**
     * This is a primitive int, unlike the other numeric fields. It reads 0 until set and cannot
     * express "no filter" the way a null Integer can.
     */
    private int machineType;
    
    private String merId;
    
    private String merName;
    
    private String orderId;
    
    /**
     * pageNo and pageSize are boxed and start as null. Nothing here supplies a default page or
     * size, or checks that either value is positive.
     */
    private Integer pageNo;
    
    private Integer pageSize;
    
    /**
     * payType is also a boxed Integer, so an unset pay type stays null rather than 0.
     */
    private Integer payType;
    
    private String snCode;
    
    /**
     * Both time bounds are kept as plain strings with no parsing or ordering check, so an end time
     * earlier than the start time is stored as given.
     */
    private String transEndTime;
    
    private String transStartTime;

    public int getMachineType() {
        return machineType;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getTransEndTime() {
        return transEndTime;
    }

    public String getTransStartTime() {
        return transStartTime;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setTransEndTime(String transEndTime) {
        this.transEndTime = transEndTime;
    }

    public void setTransStartTime(String transStartTime) {
        this.transStartTime = transStartTime;
    }
}
