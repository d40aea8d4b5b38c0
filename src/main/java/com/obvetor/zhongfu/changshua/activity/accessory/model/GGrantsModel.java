package com.obvetor.zhongfu.changshua.activity.accessory.model;

import java.io.Serializable;

/**
 * Allowance answer; only its DataBean type is named, by a field that is never filled.
 */
public class GGrantsModel implements Serializable {

    public static class DataBean implements Serializable {
    }
}
