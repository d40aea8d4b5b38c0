package com.obvetor.zhongfu.changshua.log;

/**
 * Short name for Logger.debug used by some screens.
 */
public class LogUtil {

    public static void debug(String message) {
        Logger.debug(message);
    }
}
