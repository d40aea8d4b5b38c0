/*
 * Key and secret that PushHelper passes to UMConfigure and PushAgent.
 */
package com.obvetor.zhongfu.changshua.push;

public class AppKeys {
    // 友盟 Key Secret
    public static final String appKey = "YOUR_UMENG_APP_KEY";
    public static final String appSecret = "YOUR_UMENG_APP_SECRET";

}
