/*
 * Carries the parameters of one transaction-analysis query as a mutable bean of thirteen fields,
 * each with a plain getter and setter. Six of the fields form three pairs: an Integer named
 * ...Variable beside a String named ...VariableValue. The bean keeps the two halves of each pair
 * independent, so setting one never changes or checks the other. The remaining fields hold
 * copartner ids, the isSubordinate flag, machine type, paging and sort rule, all stored as given
 * and null until set.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.postmodel;

public class PostTranAnalysis {
    /**
     * Each ...Variable Integer and its ...VariableValue String are set separately, so either one
     * can stay null while the other is set. Nothing here parses the String value into a number or
     * checks it against its Integer partner.
     */
    private Integer avgCardTransNumVariable;
    private String avgCardTransNumVariableValue;
    private Integer avgTransAmountVariable;
    private String avgTransAmountVariableValue;
    private Integer avgTransCountAmountVariable;
    private String avgTransCountAmountVariableValue;
    private String copartnerId;
    /**
     * isSubordinate is an Integer, not a boolean, so it can hold null or any int value. The class
     * does not restrict it to two values.
     */
    private Integer isSubordinate;
    private Integer machineType;
    private Integer pageNum;
    private Integer pageSize;
    private Integer sortRule;
    /**
     * subordinateCopartnerId and copartnerId are separate Strings, and no rule here says that one
     * requires the other.
     */
    private String subordinateCopartnerId;

    public Integer getAvgCardTransNumVariable() {
        return avgCardTransNumVariable;
    }

    public String getAvgCardTransNumVariableValue() {
        return avgCardTransNumVariableValue;
    }

    public Integer getAvgTransAmountVariable() {
        return avgTransAmountVariable;
    }

    public String getAvgTransAmountVariableValue() {
        return avgTransAmountVariableValue;
    }

    public Integer getAvgTransCountAmountVariable() {
        return avgTransCountAmountVariable;
    }

    public String getAvgTransCountAmountVariableValue() {
        return avgTransCountAmountVariableValue;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public Integer getIsSubordinate() {
        return isSubordinate;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getSortRule() {
        return sortRule;
    }

    public String getSubordinateCopartnerId() {
        return subordinateCopartnerId;
    }

    public void setAvgCardTransNumVariable(Integer avgCardTransNumVariable) {
        this.avgCardTransNumVariable = avgCardTransNumVariable;
    }

    public void setAvgCardTransNumVariableValue(String avgCardTransNumVariableValue) {
        this.avgCardTransNumVariableValue = avgCardTransNumVariableValue;
    }

    public void setAvgTransAmountVariable(Integer avgTransAmountVariable) {
        this.avgTransAmountVariable = avgTransAmountVariable;
    }

    public void setAvgTransAmountVariableValue(String avgTransAmountVariableValue) {
        this.avgTransAmountVariableValue = avgTransAmountVariableValue;
    }

    public void setAvgTransCountAmountVariable(Integer avgTransCountAmountVariable) {
        this.avgTransCountAmountVariable = avgTransCountAmountVariable;
    }

    public void setAvgTransCountAmountVariableValue(String avgTransCountAmountVariableValue) {
        this.avgTransCountAmountVariableValue = avgTransCountAmountVariableValue;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setIsSubordinate(Integer isSubordinate) {
        this.isSubordinate = isSubordinate;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortRule(Integer sortRule) {
        this.sortRule = sortRule;
    }

    public void setSubordinateCopartnerId(String subordinateCopartnerId) {
        this.subordinateCopartnerId = subordinateCopartnerId;
    }
}
