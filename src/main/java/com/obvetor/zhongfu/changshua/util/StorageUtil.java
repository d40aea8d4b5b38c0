/*
 * Chooses a base storage directory path and checks for or deletes single files.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Describe:APP存储工具类
 */

public class StorageUtil {

    public static String getStoragePath(Context context) {
        String state = Environment.getExternalStorageState();
        File dirPath = null;
        // With external storage mounted, API levels above Q get this app's external files
        // directory and Q or below get the shared external storage root. When storage is not
        // mounted, the path is the system root directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                dirPath = context.getExternalFilesDir(null);
            }
            else {
                dirPath = Environment.getExternalStorageDirectory();
            }
        }
        else {
            dirPath = Environment.getRootDirectory();
        }
        return dirPath.toString();

    }

    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    public static boolean deleteFile(File file) {
        if (null == file) {
            return false;
        }
        // A missing file counts as already deleted and returns true. A null argument or a
        // directory returns false.
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }
}
