/*
 * Checks what a report carries when it is built over a real activity. HostActivity lays out four
 * views that the tests mark, tap or locate. launch shows it, tap sends a touch through its window,
 * and request builds network records for redaction to act on. The first test fills the SDK's
 * history through its public calls, sends a silent report and reads it back from the test server.
 * The second captures and redacts a screenshot directly, then inspects what was painted over it.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinor.shake.internal.ScreenCapture;
import com.syvinor.shake.internal.ScreenshotRedactor;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.domain.models.ActivityEvent;
import com.syvinor.shake.internal.domain.models.ActivityHistory;
import com.syvinor.shake.internal.domain.models.LogEvent;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.SystemEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import server.ShakeServer;

/** Area 03: what a report holds, built while a host activity shows. */
public class ReportDataTest extends ShakeTestHost {

    /** A host screen: a header, a private text, a password field and a button, stacked. */
    public static class HostActivity extends Activity {
        /**
         * Package-private, so the tests can reach each view to mark, tap or locate it.
         */
        TextView header;
        TextView secret;
        EditText password;
        Button button;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            header = new TextView(this);
            // A fixed 60-pixel height gives the header a known size to tap inside.
            header.setHeight(60);
            header.setText("Header");
            secret = new TextView(this);
            secret.setText("Balance 1000");
            password = new EditText(this);
            // The password input type alone marks this field for redaction; it is never added as a
            // private view.
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            button = new Button(this);
            button.setText("Pay");
            layout.addView(header);
            layout.addView(secret);
            layout.addView(password);
            layout.addView(button);
            setContentView(layout);
        }
    }

    /**
     * Runs the activity through resume and lets pending work run, so the SDK has seen the screen
     * before the test acts.
     */
    private HostActivity launch() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Aims at the view's centre: its on-screen corner plus half its size, so a view at y 0 that is
     * 60 high is tapped at y 30.
     */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view sends the touch down the whole window, as a real
        // touch would travel, not only to the target view.
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point: a short, still press.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Builds a 200 POST whose Authorization header and request body carry the given values and
     * whose response body holds an email address, so each redaction rule has something to act on.
     */
    private static NetworkRequest request(String url, String authorization, String body) {
        NetworkRequest request = new NetworkRequest();
        request.setUrl(url);
        request.setMethod("POST");
        request.setStatusCode("200");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authorization);
        request.setRequestHeaders(headers);
        request.setResponseHeaders(new HashMap<>());
        request.setRequestBody(body);
        request.setResponseBody("{\"owner\": \"jane.doe@example.com\"}");
        return request;
    }

    @Test
    public void silentReportHoldsScreenshotDeviceBlackBoxAndRedactedHistory() throws Exception {
        HostActivity activity = launch();
        Shake.addPrivateView(activity.secret);
        // A filter that returns null drops the record. The analytics request therefore never
        // enters the history, and the other filter drops the notification titled drop the same
        // way.
        Shake.setNetworkRequestsFilter(r -> r.getUrl().endsWith("/analytics") ? null : r);
        Shake.setNotificationEventsFilter(n -> "drop".equals(n.getTitle()) ? null : n);

        tap(activity, activity.header);
        Shake.log(LogLevel.WARN, "host log line");
        // The system turns the device, as it tells the app of a configuration change.
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration here is what the system event asserted below must mention.
        app.onConfigurationChanged(landscape);
        Shake.insertNetworkRequest(request("https://api.example.com/login", "Bearer abc.def",
                "{\"password\": \"hunter2\", \"user\": \"jane\"}"));
        Shake.insertNetworkRequest(request("https://api.example.com/analytics", "x", "{}"));
        // The title holds an email address and the description a bearer token whose characters
        // include _, /, + and =; both are expected to be masked.
        Shake.insertNotificationEvent(new NotificationEvent("1", "Mail from jane.doe@example.com", "Use Bearer ab_c/d+e= now"));
        Shake.insertNotificationEvent(new NotificationEvent("2", "drop", "gone"));

        // The recorder takes its first orientation sample on its own thread after the start.
        waitFor(() -> !ServiceLocator.getBlackBoxRecorder().getBlackBox().getOrientations().isEmpty(), 30000);
        // silentReport sends without opening any screen; the report then arrives at the test
        // server, which the next wait polls.
        Shake.silentReport(null, new ShakeReportConfiguration());
        waitFor(() -> !server.getReports().isEmpty(), 30000);
        ShakeServer.Report received = server.getReports().get(0);
        ShakeReport report = received.report;

        assertEquals("automatic", report.getReportType());
        // Screenshots arrive as files named under screenshot/, and one non-empty file is enough.
        assertTrue(received.files.keySet().stream().anyMatch(name -> name.startsWith("screenshot/")
                && received.files.get(name).length > 0));
        // Device info.
        assertNotNull(report.getOsVersion());
        assertFalse(report.getDevice().isEmpty());
        assertFalse(report.getScreenWidth().isEmpty());
        assertNotNull(report.getIssueReportedTime());
        assertTrue(report.getCurrentView().contains("HostActivity"));
        // Black box.
        assertFalse(report.getBlackBox().getMemoryUsages().isEmpty());
        assertFalse(report.getBlackBox().getOrientations().isEmpty());

        ActivityHistory history = report.getActivityHistory();
        assertTrue(history.getActivityEvents().stream()
                .map(ActivityEvent::getClassName).anyMatch(name -> name.contains("HostActivity")));
        // The tap on the header is the first touch, recorded with the view's class and its text.
        TouchEvent touch = history.getTouchEvents().get(0);
        assertEquals("Tap", touch.getTouchType());
        assertEquals(TextView.class.getName(), touch.getClassName());
        assertEquals("Header", touch.getProperty());
        LogEvent log = history.getLogEvents().get(0);
        assertEquals("host log line", log.getMessage());
        assertTrue(log.getLevel().equalsIgnoreCase("WARN"));
        assertTrue(history.getSystemEvents().stream()
                .map(SystemEvent::getDescription).anyMatch(d -> d.contains("landscape")));

        // The host's filters dropped one request and one notification; the rest is redacted.
        assertEquals(1, history.getNetworkRequests().size());
        NetworkRequest login = history.getNetworkRequests().get(0);
        assertEquals("data_redacted", login.getRequestHeaders().get("Authorization"));
        // The password value is replaced while the user value stays, so body redaction works per
        // key and does not blank the whole body.
        assertTrue(login.getRequestBody().contains("\"password\": \"data_redacted\""));
        assertTrue(login.getRequestBody().contains("\"jane\""));
        // With no @ left, the email in the response body has been masked as well.
        assertFalse(login.getResponseBody().contains("@"));
        assertEquals(1, history.getNotificationEvents().size());
        NotificationEventResource notification = history.getNotificationEvents().get(0);
        assertEquals("Mail from data_redacted", notification.getTitle());
        // A token of base64 characters is masked whole.
        assertEquals("Use data_redacted now", notification.getDescription());
    }

    @Test
    public void screenshotPaintsOverPrivateAndPasswordViewsOnly() {
        HostActivity activity = launch();
        Shake.addPrivateView(activity.secret);
        // capture draws the activity's views into a bitmap, and redact then paints over the views
        // that must be hidden.
        Bitmap screen = ScreenCapture.capture(activity);
        ScreenshotRedactor redactor = new ScreenshotRedactor(app, ServiceLocator.getScreenCaptureHelper());
        redactor.redact(screen);
        // Robolectric's canvas records each bitmap drawn and where.
        String drawn = shadowOf(screen).getDescription();
        // The secret text and the password field each have a cover drawn at their screen position;
        // the button has none.
        assertTrue(drawn.contains(at(activity.secret)));
        assertTrue(drawn.contains(at(activity.password)));
        assertFalse(drawn.contains(at(activity.button)));

        // Once the mark is removed, the next redaction leaves the text uncovered.
        Shake.removePrivateView(activity.secret);
        Bitmap again = ScreenCapture.capture(activity);
        redactor.redact(again);
        assertFalse(shadowOf(again).getDescription().contains(at(activity.secret)));
    }

    /**
     * Formats a position the way Robolectric's bitmap description records it, for example " at
     * (0,60)".
     */
    private static String at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return " at (" + at[0] + "," + at[1] + ")";
    }
}
