/*
 * Holds a date range and two integer filters that the summary presenters turn into JSON with
 * fastjson and post as the request body for the curve, count, list and activation calls. All four
 * fields are nullable references, so a field left unset is dropped from the JSON under fastjson's
 * default settings.
 */
package com.obvetor.zhongfu.changshua.activity.summary.postmodel;

import java.io.Serializable;

public class PostMachinesToolModel implements Serializable{


    private String startDate;

    private String endDate;

    private Integer type;

    private Integer machineType;

    public String getEndDate() {
        return endDate;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getType() {
        return type;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
