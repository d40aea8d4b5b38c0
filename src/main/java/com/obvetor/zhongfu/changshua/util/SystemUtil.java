/*
 * Android system helpers that resolve a picked Uri to a file path, read the screen width and open
 * system settings pages. getFilePathFromIntent checks the Uri's scheme and authority. It then
 * either takes the path straight from the Uri or document ID, or queries a content provider
 * through getDataColumn for its "_data" column. A null result means no path was found.
 */
package com.obvetor.zhongfu.changshua.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class SystemUtil {

    /**
     * 获取uri真实路径
     */
    @SuppressLint("Range")
    private static String getDataColumn(Context context, Uri uri, String selection) {
        // Reads the "_data" column from the first row only. It returns null when the query gives
        // no cursor, the column is absent or there are no rows, and it closes any cursor it gets
        // back.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            int index = cursor.getColumnIndex("_data");
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 通过intent获取文件真实路径
     */
    public static String getFilePathFromIntent(Context mContext, Intent data) {
        String fileUrl = null;
        // data must be non-null. An intent without a Uri returns null.
        Uri uri = data.getData();
        if (uri != null) {
            uri = data.getData();
            // Document Uris are handled from KitKat on. Document authorities other than the two
            // checked below leave fileUrl null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(mContext,
                    uri)) {
                String wholeID = DocumentsContract.getDocumentId(uri);
                // 使用':'分割
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media document ID has the form type:number. For example, "image:42" gives
                    // id "42" and the selection "_id=42", which is looked up in the external
                    // images table.
                    String id = wholeID.split(":")[1];
                    String sel = MediaStore.Images.Media._ID + "=" + id;
                    fileUrl = SystemUtil.getDataColumn(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A "raw:" document ID already holds the path; other non-numeric IDs give
                    // no path.
                    if (wholeID.startsWith("raw:")) {
                        // Drops the four-character "raw:" prefix, leaving only the path.
                        fileUrl = wholeID.substring(4);
                    } else {
                        try {
                            // A numeric ID such as "15" is appended to the public downloads Uri. A
                            // non-numeric ID throws NumberFormatException, which leaves the result
                            // null.
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID));
                            fileUrl = SystemUtil.getDataColumn(mContext, contentUri, null);
                        } catch (NumberFormatException e) {
                            fileUrl = null;
                        }
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // A content Uri that is not a document Uri is queried directly for its "_data"
                // column.
                fileUrl = SystemUtil.getDataColumn(mContext, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                fileUrl = uri.getPath();
            }
        }
        return fileUrl;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels, as reported by the default display's metrics.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 打开手机APP系统设置界面
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" Uri with this app's package name makes the settings screen open on this
        // app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 定位服务设置页
     */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }
}
