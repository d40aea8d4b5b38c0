/*
 * Carries a single machineType filter. It is a primitive int, so it reads 0 until set, and a
 * never-set value serializes as 0 rather than being left out.
 */
package com.obvetor.zhongfu.changshua.activity.summary.postmodel;

import java.io.Serializable;

public class PostTranctionCountModel implements Serializable{


    private int machineType;

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }
}
