/*
 * Shared -1 markers for a code or index that has no value yet.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

public class SentinelValues {
    // 默认值 -1
    public static int unsetCode = -1;
    public static int unsetIndex = -1;
}
