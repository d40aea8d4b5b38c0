package com.obvetor.zhongfu.changshua;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per JVM, runs the main looper while the app's requests come back, and reads the
 * writes the server answered.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the server unless one already serves the port (Robolectric loads this class once per sandbox). */
    public static synchronized void start() throws IOException {
        clicksEnabled();
        // singletons: each test starts like a new process, without the screens earlier tests left registered
        UserInfo.setInstance(new UserInfo());
        newProcessState();
        if (server != null) return;
        try {
            server = StandInServer.start(Paths.get("stubs/server/data"));
        } catch (BindException e) {
            if (System.getProperties().get("changshua.server.log") == null) throw e;
        }
    }

    /**
     * Logs the demo partner in through the app's own HTTP client (which keeps the session cookie in the "cookie"
     * preference) and stores the profile under the preference keys LoginActivity writes after a login.
     */
    public static void login() throws IOException {
        start();
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(ApiUrls.LOGIN_URL)
                .post(RequestBody.create("{\"username\":\"13800000000\",\"password\":\"a123456\"}",
                        MediaType.get("application/json"))).build()).execute().close();
        String body = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(ApiUrls.USER_INFO_URL)
                .header("cookie", PrefsHelper.getString("cookie")).build()).execute().body().string();
        UserInfoDTO.DataDTO user = new Gson().fromJson(body, UserInfoDTO.class).getData();
        PrefsHelper.putString("copartnerId", user.getId());
        PrefsHelper.putString("other", user.getId());
        PrefsHelper.putString("account", user.getAccount());
        PrefsHelper.putString("realName", user.getRealName());
        PrefsHelper.putString("recommendCode", user.getRecommendCode());
        PrefsHelper.putInt("isCertify", user.getCertifyStatus());
        PrefsHelper.putInt("platformLevel", user.getPlatformLevel());
        PrefsHelper.putString("lastLoginTime", user.getLastLoginTime());
        UserInfo.getInstance().setId(user.getId());
        UserInfo.getInstance().setAccount(user.getAccount());
        UserInfo.getInstance().setRealName(user.getRealName());
        UserInfo.getInstance().setRecommendCode(user.getRecommendCode());
        UserInfo.getInstance().setIsCertify(user.getCertifyStatus());
        UserInfo.getInstance().setPlatformLevel(user.getPlatformLevel());
    }

    /**
     * ButterKnife turns its click handling off after a click until the main looper runs again; a test that ends
     * right after a click leaves it off for the next tests of the JVM (Robolectric drops the pending step).
     */
    private static void clicksEnabled() {
        Screens.set(DebouncingOnClickListener.class, null, "enabled", true);
    }

    private static void newProcessState() {
        Screens.set(EventBus.class, null, "defaultInstance", null);
        Glide.tearDown();   // it keeps the first test's application context
    }

    /** The writes the server answered so far, as "METHOD path body". */
    @SuppressWarnings("unchecked")
    public static List<String> writes() {
        List<String> log = (List<String>) System.getProperties().get("changshua.server.log");
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last write the server answered, or "" before any. */
    public static String lastWrite() {
        List<String> w = writes();
        return w.isEmpty() ? "" : w.get(w.size() - 1);
    }

    /** The last POST to /api/path the server answered, or "". */
    public static String lastWrite(String path) {
        List<String> w = writes();
        for (int i = w.size() - 1; i >= 0; i--) if (w.get(i).startsWith("POST /api/" + path + " ")) return w.get(i);
        return "";
    }

    /** Whether one write the server answered holds all these parts (e.g. "POST /api/x ", "\"key\":1"). */
    public static boolean posted(String... parts) {
        return writes().stream().anyMatch(w -> Arrays.stream(parts).allMatch(w::contains));
    }

    /** Whether the server answered a write to the path (the first word) whose line holds the rest. */
    public static boolean wrote(String pathAndText) {
        String[] parts = pathAndText.split(" ", 2);
        return parts.length < 2 ? posted(parts[0] + " ") : posted(parts[0] + " ", parts[1]);
    }

    /**
     * Ends a test: waits (10 s at most) until the app's requests have come back and their answers have run, so none
     * lands in the next test's start, then closes the screens Screens.open(..) started.
     */
    public static void finish() throws InterruptedException {
        idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(20);
        Screens.closeOpened();
    }

    /** Runs what other threads posted to the main looper until cond holds (10 s at most, for slow machines). */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs the main looper for ms milliseconds, so that pending answers arrive. */
    public static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
