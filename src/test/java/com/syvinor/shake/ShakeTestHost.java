package com.syvinor.shake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ShakeServer;

/**
 * The host the tests run in: a Robolectric app that starts the SDK with Shake.start, as a host app does,
 * against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShakeTestHost {
    protected static final String API_KEY = "test-api-key";

    protected ShakeServer server;
    protected Application app;

    @Before
    public void startShake() throws Exception {
        server = new ShakeServer(API_KEY).start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A device always holds the sticky battery state (the black box samples it); Robolectric has none.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        beforeStart();
        Shake.start(app, API_KEY, server.getBaseUrl());
        idle();
    }

    /** Host settings made before start (configuration, listeners). */
    protected void beforeStart() {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back to it. */
    protected static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
