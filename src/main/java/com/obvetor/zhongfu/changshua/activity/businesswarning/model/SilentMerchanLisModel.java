/*
 * Serializable data holder for one silent-merchant list row: a day count plus name, phone and two
 * time strings, read and written only through plain getters and setters with no validation.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning.model;

import java.io.Serializable;

/**
 * Because it is Serializable, a whole row can be passed as an Intent extra; day is a primitive and
 * stays 0 when never set.
 */
public class SilentMerchanLisModel implements Serializable {
    private int day;
    private String lastTime;
    private String merchanName;
    private String phone;
    private String time;

    public int getDay() {
        return day;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMerchanName() {
        return merchanName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMerchanName(String merchanName) {
        this.merchanName = merchanName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
