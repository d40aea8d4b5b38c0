/*
 * Shared mutable static values: an unset marker and a service phone number.
 */
package com.obvetor.zhongfu.changshua.util;

public class AppConstants {
    public static int unsetValue = -1;
    public static String servicePhone = "4000000000";
}
