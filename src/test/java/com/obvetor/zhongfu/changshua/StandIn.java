package com.obvetor.zhongfu.changshua;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server once per JVM and runs the main looper while the app's requests come back. */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the server unless one already serves the port (Robolectric loads this class once per sandbox). */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = StandInServer.start(Paths.get("stubs/server/data"));
        } catch (BindException e) {
            if (System.getProperties().get("changshua.server.log") == null) throw e;
        }
    }

    /** The writes the server answered, as "METHOD path body". */
    @SuppressWarnings("unchecked")
    public static List<String> writes() {
        return (List<String>) System.getProperties().get("changshua.server.log");
    }

    /** Runs what other threads posted to the main looper until cond holds. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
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
