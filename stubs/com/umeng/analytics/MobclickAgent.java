// Stand-in for the Umeng analytics agent: keeps the page collection mode; no statistics are collected or sent.
package com.umeng.analytics;

/**
 * Page statistics switch of the Umeng analytics SDK.
 */
public class MobclickAgent {

    private static PageMode pageMode;

    /** How page visits would be collected. */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
