/*
 * Plain data holder for one tool-expiration entry: name, serial number, time, accumulative and
 * assess strings and an integer cycle, each exposed through a getter and setter with no checks.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning.model;

/**
 * Unlike SilentMerchanLisModel it does not implement Serializable, so it cannot be put whole into
 * an Intent as a Serializable extra; cycle stays 0 when never set.
 */
public class ToolExpirationModel {
    private String time;
    private String accumulative;
    private String assess;
    private int cycle;
    private String name;
    private String sn;

    public String getAccumulative() {
        return accumulative;
    }

    public String getAssess() {
        return assess;
    }

    public int getCycle() {
        return cycle;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public void setAccumulative(String accumulative) {
        this.accumulative = accumulative;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
