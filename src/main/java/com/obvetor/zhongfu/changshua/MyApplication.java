package com.obvetor.zhongfu.changshua;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.obvetor.zhongfu.changshua.config.SignInterceptor;
import com.obvetor.zhongfu.changshua.push.PushHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The application. On start it opens the "config" preferences, sets up OkGo with an OkHttp client
 * that signs each request and keeps the session cookie, and pre-initialises push.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.init(this);
        initOkGo();
        // Umeng needs its pre-init on every cold start; the full init waits for the user's consent
        // (SpalshActivity).
        PushHelper.preInitPush(this);
    }

    private void initOkGo() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor(this))
                .addInterceptor(new SessionCookieInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }

    /**
     * Stores the session cookie that the server hands out (on the login answer) in the "cookie"
     * preference, as "name=value" pairs joined by "; ". The screens send that preference back as
     * their "cookie" header, and SpalshActivity opens the main screen only when it is set.
     */
    private static class SessionCookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                StringBuilder cookie = new StringBuilder();
                for (String setCookie : setCookies) {
                    if (cookie.length() > 0) {
                        cookie.append("; ");
                    }
                    // Only the name=value part; attributes such as Path follow the first ';'.
                    int end = setCookie.indexOf(';');
                    cookie.append(end < 0 ? setCookie : setCookie.substring(0, end));
                }
                PrefsHelper.putString("cookie", cookie.toString());
            }
            return response;
        }
    }
}
