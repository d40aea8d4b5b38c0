/*
 * Static logging front end. Debug and error calls go through dispatch to one shared LogPrinter, a
 * LogcatPrinter created at class load. printLong writes straight to android.util.Log in chunks
 * whose size depends on the tag.
 */
package com.obvetor.zhongfu.changshua.log;

import android.util.Log;

import com.obvetor.zhongfu.changshua.logger.api.LogPrinter;
import com.obvetor.zhongfu.changshua.logger.impl.LogcatPrinter;

/**
 * 日志类，用于应用内的日志记录
 */
public class Logger {
    /** 日志输出器 */
    private static LogPrinter printer = new LogcatPrinter();

    /**
     * 输出Debug级别
     * @param messages 待输出的内容
     */
    public static void debug(String... messages) {
        dispatch(Log.DEBUG, messages);
    }

    /**
     * 分段输出过长的日志
     * @param TAG 日志标签
     * @param msg 日志内容
     */
    public static void printLong(String TAG, String msg) {
        // The chunk size shrinks as the tag grows. For example, tag "Net" gives 1998, so a
        // 4000-char message logs 1998 and then 1998 chars at info, and the last 4 chars at debug.
        int maxLogSize = 2001 - TAG.length();

        while (msg.length() > maxLogSize) {
            String strPart = msg.substring(0, maxLogSize);
            msg = msg.substring(maxLogSize);
            Log.i(TAG, strPart);
        }

        // The remainder, 1 to maxLogSize chars for a non-empty message, goes out at debug level,
        // while earlier chunks used info.
        Log.d(TAG,msg);
    }

    /**
     * 输出Error级别
     * @param messages 待输出的内容
     */
    public static void error(String... messages) {
        dispatch(Log.ERROR, messages);
    }

    /**
     * 获取日志输出器
     * @return 日志输出器
     */
    public static LogPrinter getPrinter() {
        // Creates a new LogcatPrinter only when the field is null; otherwise it returns the shared
        // one.
        if (printer == null) {
            printer =  new LogcatPrinter();
        }
        return printer;
    }

    /**
     * 日志输出分发器
     * @param level 输出日志级别
     * @param messages 待输出的内容
     */
    private static void dispatch(int level, String... messages) {
        // Unmatched levels log nothing. Cases 8 and 9 are this class's own codes for JSON and XML.
        // Their printer methods declare Exception, so failures are caught and only their stack
        // trace is printed.
        switch (level) {
            case Log.DEBUG:
                printer.debug(messages);
                break;
            case Log.ERROR:
                printer.error(messages);
                break;
            case Log.INFO:
                printer.info(messages);
                break;
            case Log.VERBOSE:
                printer.verbose(messages);
                break;
            case Log.WARN:
                printer.warn(messages);
                break;
            case 8: // JSON
                try {
                    printer.json(messages);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 9: // XML
                try {
                    printer.xml(messages);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
