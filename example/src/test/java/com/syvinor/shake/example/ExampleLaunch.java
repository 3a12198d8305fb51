/*
 * Runs the example host under Robolectric. A local ShakeServer, built with the example API key,
 * starts once per class, and its base URL goes into the "shake.serverUrl" property before
 * ExampleApplication.onCreate reads it. The test clicks the host's button and builds the activity
 * that the click launched. It then prints that activity's fragments and the requests the server
 * received, and draws the Shake window into a PNG.
 */
package com.syvinor.shake.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.syvinor.shake.ui.ShakeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ShakeServer;

/**
 * Runs the example host under Robolectric against the server stand-in: the app starts the SDK,
 * its screen opens Shake, and the launch prints what the SDK did and writes a screenshot of the
 * Shake screen to target/example-shake.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLaunch {
    private static ShakeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs in @BeforeClass, so the property is set before Robolectric creates
        // ExampleApplication, whose onCreate passes it to Shake.start.
        server = new ShakeServer(ExampleApplication.API_KEY).start();
        System.setProperty("shake.serverUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        // Installs the process lifecycle initializer provider before any activity is created.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ExampleActivity host = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = host.findViewById(android.R.id.content);
        // Relies on the layout that ExampleActivity sets: the content frame's first child is the
        // LinearLayout, where child 0 is the text and child 1 is the button.
        View button = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        button.performClick();
        // Idling the main looper lets work posted by Shake.show() run, so any activity start it
        // requests is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Host started: " + (intent != null ? intent.getComponent() + " " + intent.getExtras() : "nothing"));
        // A null intent means the click started nothing; the test then returns without failing.
        if (intent == null) {
            return;
        }
        // Robolectric only records the started intent, so the Shake activity is built from it here
        // with the same component and extras.
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : shake.getSupportFragmentManager().getFragments()) {
            System.out.println("Shake shows: " + fragment.getClass().getSimpleName() + " (" + fragment.getTag() + ")");
        }
        // Gives background SDK calls half a second to reach the server before its requests are
        // printed; slower requests are not listed.
        Thread.sleep(500);
        System.out.println("Server received: " + server.getRequests());

        View root = shake.getWindow().getDecorView();
        // Math.max(..., 1) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
        // or height when the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/example-shake.png");
        // Creates target/ under the working directory if it is absent.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
