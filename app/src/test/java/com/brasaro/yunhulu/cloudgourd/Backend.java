package com.brasaro.yunhulu.cloudgourd;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.server.Server;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * The backend replacement, started once in this JVM on a free loopback port before the app's
 * Constant is read, and the wait for its answers on the main thread.
 */
public final class Backend {

    public static final Server SERVER;

    static {
        try {
            SERVER = Server.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("cloudgourd.api", "http://127.0.0.1:" + SERVER.port() + "/");
        // Images come from the server too: the image addresses are not final, so they are pointed
        // here at run time, and no run calls the given hosts.
        Constant.IMAGE_URL = Constant.PICTURE_URL = Constant.PICTURE_XXX_URL = Constant.TRADE_MARK_URL =
                "http://127.0.0.1:" + SERVER.port() + "/uploads?path=";
    }

    private Backend() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the screen did not get its answer in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
