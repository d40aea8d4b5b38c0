package com.obvetor.zhongfu.changshua.logger.impl;

import android.util.Log;

/**
 * The default printer of log.Logger: every part goes to logcat under the tag "FLog". JSON and XML
 * text is printed as it is, at debug level.
 */
public class LogcatPrinter extends BaseLogPrinter {

    @Override
    public void json(String... msg) {
        printLines(Log.DEBUG, getTag(), msg);
    }

    @Override
    public void xml(String... msg) {
        printLines(Log.DEBUG, getTag(), msg);
    }
}
