/*
 * Returns a media directory path that ends in a separator and creates it if missing: a "Media"
 * folder in app-specific external storage on Android 10 and later, else the shared DCIM/Camera
 * folder.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static String getMediaDir(Context context) {
        String dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            dir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File destDir = new File(dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return dir;
    }
}
