/*
 * Robolectric tests of the inputs that open the new-ticket screen over a host activity, and of the
 * prompt and notices the SDK shows there. The inputs are a device shake, a system screenshot, a
 * tap on the floating button and a fling from the right edge. beforeStart resets the static screen
 * tracker, adds an accelerometer and turns every input off with threshold 600; each test turns on
 * the ones it uses. Helpers feed accelerometer samples to registered listeners, call the
 * screenshot observer by reflection, dispatch touch events to the decor view, and find the
 * floating button among the window manager's views. assertNewTicketWithScreenshot checks the
 * started intent, the saved screenshot file and the screen that opens.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvinor.shake.internal.ReportDraft;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Area 05: the ways a host's user opens the new-ticket screen, and the SDK's own notices. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InvocationTest extends ShakeTestHost {
    /**
     * Kept so shake and the listener-count checks use the same manager the SDK registers with.
     */
    private SensorManager sensorManager;

    @Override
    protected void beforeStart() {
        // The SDK's screen state is static; earlier tests may leave one of its screens open.
        com.syvinor.shake.internal.ActiveScreenTracker.setActive(false);
        // The video flag is cleared too, so no test starts with a recording request left pending.
        com.syvinor.shake.internal.ActiveScreenTracker.setVideoRecordingRequested(false);
        // The device has an accelerometer; each test turns on the methods it uses.
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding the sensor gives getDefaultSensor an accelerometer, which shake stamps on its
        // events.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeGlobalReportConfiguration configuration = Shake.getReportConfiguration();
        configuration.setInvokeShakeOnShakeDeviceEvent(false);
        configuration.setShowFloatingReportButton(false);
        configuration.setInvokeShakeOnScreenshot(false);
        configuration.setInvokeShakeOnRightEdgePan(false);
        // configurationChangesReachTheOpenHostScreen later raises this to 1000.
        configuration.setShakeThreshold(600);
        configuration.setAutoVideoRecording(false);
    }

    @Test
    public void shakingTheDeviceOpensANewTicket() throws Exception {
        Shake.getReportConfiguration().setInvokeShakeOnShakeDeviceEvent(true);
        hostScreen();
        // One calm sample with 9.81 on z, then 29 samples with 30 on y; at threshold 600 the test
        // expects this to count as a shake.
        shake(0, 0, 9.81f, 0, 30, 0);
        assertNewTicketWithScreenshot();
    }

    @Test
    public void aSystemScreenshotOpensANewTicket() throws Exception {
        Shake.getReportConfiguration().setInvokeShakeOnScreenshot(true);
        takeSystemScreenshot(hostScreen());
        assertNewTicketWithScreenshot();
    }

    @Test
    public void aTapOnTheFloatingButtonOpensANewTicket() throws Exception {
        Shake.getReportConfiguration().setShowFloatingReportButton(true);
        // bubbleOf returns the floating button's root view, and clicking it stands for the tap.
        bubbleOf(hostScreen()).performClick();
        idle();
        assertNewTicketWithScreenshot();
    }

    @Test
    public void aFlingFromTheRightEdgeOpensANewTicket() throws Exception {
        Shake.getReportConfiguration().setInvokeShakeOnRightEdgePan(true);
        Activity host = hostScreen();
        // The xxhdpi qualifier makes 360dp equal 1080 px, so x 1075 is 5 px from the right edge.
        // The fling ends at x 300.
        fling(host.getWindow().getDecorView(), 1075, 300);
        assertNewTicketWithScreenshot();
    }

    @Test
    public void floatingButtonKeepsItsDraggedPlace() throws Exception {
        Shake.getReportConfiguration().setShowFloatingReportButton(true);
        Activity host = hostScreen();
        View bubble = bubbleOf(host);
        assertNotNull(bubble);

        // Held over 200 ms, then moved: the bubble follows and its place is stored.
        long down = SystemClock.uptimeMillis();
        // The bubble's window x before the drag.
        int x = ((WindowManager.LayoutParams) bubble.getLayoutParams()).x;
        bubble.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        // Waits 250 ms of real time between down and move, so the hold passes 200 ms by the clock
        // as well as by the event times.
        Thread.sleep(250);
        bubble.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, 200, 700, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(down, down + 350, MotionEvent.ACTION_UP, 200, 700, 0));
        idle();
        WindowManager.LayoutParams moved = (WindowManager.LayoutParams) bubble.getLayoutParams();
        // The finger went from x 500 to 200, so the window x shifts by the same -300.
        assertEquals(x - 300, moved.x);
        // Nothing was started, so the drag did not count as a tap.
        assertNull("a drag is no tap", shadowOf(app).peekNextStartedActivity());

        // The next host screen shows the bubble at the same place.
        host.finish();
        idle();
        View next = bubbleOf(hostScreen());
        // The restored position may differ by up to 2 px.
        assertEquals(moved.x, ((WindowManager.LayoutParams) next.getLayoutParams()).x, 2);
        assertEquals(moved.y, ((WindowManager.LayoutParams) next.getLayoutParams()).y, 2);

    }

    @Test
    public void introPromptListsTheMethodsOnce() throws Exception {
        Shake.getReportConfiguration().setInvokeShakeOnShakeDeviceEvent(true);
        Shake.getReportConfiguration().setShowFloatingReportButton(true);
        Activity host = hostScreen();
        // With both shake and the button on, the first host screen shows an intro prompt that
        // names both.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        String text = texts(prompt.getWindow().getDecorView());
        assertTrue(text, text.contains("Found a problem?"));
        assertTrue(text, text.contains("shake your device or tap the floating button"));

        prompt.dismiss();
        host.finish();
        idle();
        hostScreen();
        // The same dialog is still the latest, so the next host screen showed no second prompt.
        assertTrue("shown once", ShadowDialog.getLatestDialog() == prompt);
    }

    @Test
    public void ticketNoticeSaysSentOnlineAndSavedOffline() throws Exception {
        Shake.getReportConfiguration().setInvokeShakeOnShakeDeviceEvent(true);
        // Marks the intro prompt as shown in the SDK's preferences, so the next dialog is the
        // ticket notice.
        app.getSharedPreferences("ShakeSharedPreferences", 0).edit().putBoolean("is_prompt_shown", true).commit();

        closeNewTicketAfterSubmit();
        Activity host = hostScreen();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Ticket sent"));
        // While the notice is up, no sensor listener is registered.
        assertTrue("no invocation while the notice shows", shadowOf(sensorManager).getListeners().isEmpty());
        // After 2100 ms of main-looper time the notice is gone and the single shake listener is
        // back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertFalse(notice.isShowing());
        assertEquals("invocation back on", 1, shadowOf(sensorManager).getListeners().size());
        host.finish();
        idle();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the notice after the next submit reads "Ticket saved".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        closeNewTicketAfterSubmit();
        hostScreen();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ticket saved"));
    }

    @Test
    public void configurationChangesReachTheOpenHostScreen() throws Exception {
        Activity host = hostScreen();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        assertNull(bubbleOf(host));

        Shake.getReportConfiguration().setInvokeShakeOnShakeDeviceEvent(true);
        Shake.getReportConfiguration().setShowFloatingReportButton(true);
        // Turning the inputs on while a host screen is open registers the listener and adds the
        // bubble at once, with no new screen.
        assertEquals(1, shadowOf(sensorManager).getListeners().size());
        assertNotNull(bubbleOf(host));

        // The highest threshold (1000 gives 25 m/s²) ignores a shake of 22 m/s².
        Shake.getReportConfiguration().setShakeThreshold(1000);
        shake(0, 0, 9.81f, 0, 22, 0);
        // No activity was started, so the 22 m/s² shake stayed below the threshold.
        assertNull(shadowOf(app).peekNextStartedActivity());

        Shake.getReportConfiguration().setShowFloatingReportButton(false);
        assertNull(bubbleOf(host));
    }

    private Activity hostScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        TextView content = new TextView(activity);
        content.setText("host screen");
        activity.setContentView(content);
        // The full lifecycle up to visible makes this the resumed, shown host screen.
        controller.start().postCreate(null).resume().visible();
        idle();
        return activity;
    }

    /** Accelerometer samples 20 ms apart for 0.6 s: a calm first one, then the given one. */
    private void shake(float x0, float y0, float z0, float x, float y, float z) {
        // Timestamps start at elapsedRealtimeNanos and step 20,000,000 ns. Sample 0 is the calm
        // one and sample 29 lands 580 ms later.
        long start = SystemClock.elapsedRealtimeNanos();
        for (int i = 0; i < 30; i++) {
            float[] values = i == 0 ? new float[] {x0, y0, z0} : new float[] {x, y, z};
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setTimestamp(start + i * 20_000_000L).setValues(values).build());
        }
        idle();
    }

    private static void takeSystemScreenshot(Activity activity) {
        // The Activity's private screen-capture handler is read by field name; it is non-null once
        // a capture callback was registered.
        Object handler = ReflectionHelpers.getField(activity, "mScreenCaptureCallbackHandler");
        assertNotNull("the SDK registered for screenshots", handler);
        Object observer = ReflectionHelpers.getField(handler, "mObserver");
        // Calls onScreenCaptured on the handler's observer, as the system does after a screenshot.
        ReflectionHelpers.callInstanceMethod(observer, "onScreenCaptured");
        idle();
    }

    private static void fling(View decor, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        // Down, midpoint and up 30 ms apart, with y drifting from 800 to 810, make a fast, nearly
        // horizontal swipe.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 805, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 810, 0));
        idle();
    }

    static View bubbleOf(Activity activity) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            // The view holding shake_sdk_bubble_icon is the bubble's window root; null means no
            // bubble is shown.
            if (view.findViewById(R.id.shake_sdk_bubble_icon) != null) {
                return view;
            }
        }
        return null;
    }

    /** Closes the SDK's screen as it does after the user sent a ticket. */
    private void closeNewTicketAfterSubmit() {
        // shakeScreen 1 is the value assertNewTicketWithScreenshot expects for the new-ticket
        // screen, here with an empty ticketId.
        Intent intent = new Intent(app, ShakeActivity.class).putExtra("shakeScreen", 1).putExtra("ticketId", "");
        ActivityController<ShakeActivity> screen = Robolectric.buildActivity(ShakeActivity.class, intent).setup();
        idle();
        // closeShakeAndNotify is followed by a full teardown, so the next host screen shows the
        // notice.
        screen.get().closeShakeAndNotify();
        screen.pause().stop().destroy();
        idle();
        // Clears intents started meanwhile so later checks begin empty.
        shadowOf(app).clearNextStartedActivities();
    }

    private void assertNewTicketWithScreenshot() throws InterruptedException {
        // Polls because invocation can finish after the triggering call returns.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("shakeScreen", -1));
        ReportDraft draft = ServiceLocator.getReportDraft();
        assertNotNull(draft.getScreenshot());
        // The draft's screenshot path must name a non-empty file, so a capture was actually
        // written.
        assertTrue(draft.getScreenshot(), new File(draft.getScreenshot()).length() > 0);
        ShakeActivity screen = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        // The new-ticket intent opens "y4", the same screen the report rows reach in HomeTest.
        assertEquals("y4", StartTest.topScreen(screen));
    }

    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("\n", out);
    }

    private static void collect(View view, List<String> out) {
        // Hidden text views are included here, unlike HomeTest's collectTexts.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
