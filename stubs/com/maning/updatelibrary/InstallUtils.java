// Stand-in for the MNUpdate APK updater: downloads the APK with OkHttp for real; installing reports a failure because there is no package installer here.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK to a file and hands it to the installer. Built with
 * {@code with(context).setApkUrl(..).setApkPath(..).setCallBack(..).startDownload()}. All
 * callbacks run on the main thread.
 */
public class InstallUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The download in progress, which {@link #cancleDownload()} stops. */
    private static Call currentCall;
    /** Set once every byte of the current download has been received; a cancel then does nothing. */
    private static volatile boolean received;

    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils() {
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** File the APK is written to; missing parent folders are made. */
    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Starts the download on OkHttp's threads: onStart, then onLoading as bytes arrive, then
     * onComplete with the path, or onFail, or cancle after {@link #cancleDownload()}.
     */
    public void startDownload() {
        final DownloadCallBack cb = callBack;
        final String path = apkPath;
        if (cb != null) {
            cb.onStart();
        }
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            if (cb != null) {
                cb.onFail(e);
            }
            return;
        }
        received = false;
        final Call call = client.newCall(request);
        currentCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(c, cb, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    final long total = body.contentLength();
                    long current = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            int percent = total > 0 ? (int) (current * 100 / total) : -1;
                            if (total > 0 && current >= total) {
                                received = true;
                            }
                            // Reports each whole percent once (and every chunk when the size is unknown).
                            if (percent != lastPercent || total <= 0) {
                                lastPercent = percent;
                                final long cur = current;
                                post(cb, new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onLoading(total, cur);
                                    }
                                });
                            }
                        }
                    }
                    received = true;
                    finish(c, cb, path, null);
                } catch (IOException e) {
                    finish(c, cb, null, e);
                }
            }
        });
    }

    /** Stops the running download, which then reports cancle. A finished download is kept. */
    public static void cancleDownload() {
        Call call = currentCall;
        if (call != null && !received) {
            call.cancel();
        }
    }

    /**
     * Would open the system installer for the APK at path. There is no package installer here,
     * so the callback always gets onFail.
     */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        if (callBack != null) {
            callBack.onFail(new Exception("No package installer is available to install " + path));
        }
    }

    private static void finish(Call call, final DownloadCallBack cb, final String path, final Exception error) {
        final boolean cancelled = call.isCanceled() && !received;
        if (currentCall == call) {
            currentCall = null;
        }
        post(cb, new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    cb.cancle();
                } else if (error != null) {
                    cb.onFail(error);
                } else {
                    cb.onComplete(path);
                }
            }
        });
    }

    private static void post(DownloadCallBack cb, Runnable task) {
        if (cb != null) {
            mainHandler.post(task);
        }
    }

    /** Progress and outcome of a download. */
    public interface DownloadCallBack {
        void onStart();

        /** The APK is saved at path. */
        void onComplete(String path);

        /** current of total bytes received so far; total is -1 when the server gives no size. */
        void onLoading(long total, long current);

        void onFail(Exception e);

        /** The download was stopped by {@link #cancleDownload()}. */
        void cancle();
    }

    /** Outcome of {@link #installAPK}. */
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
