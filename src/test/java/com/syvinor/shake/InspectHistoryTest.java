/*
 * Robolectric tests of the SDK's inspect screen and its activity history, reached as a user would.
 * openInspect records a custom log line and a network request, shows a plain host activity, and
 * fires a shake through ServiceLocator's invoke manager. It then builds ShakeActivity from the
 * intent that started and taps "Inspect ticket". openHistory goes one screen further, to the
 * history list. The activity field keeps the ShakeActivity so later checks can read what it
 * started. Lookups lay the window out on a tall canvas and return the last shown match, so text on
 * the topmost screen wins; asynchronous UI is awaited by polls of up to 10000 ms.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class InspectHistoryTest extends ShakeTestHost {
    /**
     * Set by openInspect, and null until it runs.
     */
    private ShakeActivity activity;

    @Override
    protected void beforeStart() {
        // The host app asks for the camera and the microphone; only the camera is granted.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Permission flags pair with requestedPermissions by index: camera gets
        // REQUESTED_PERMISSION_GRANTED and microphone gets 0, so only camera should be listed as
        // granted.
        info.requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, 0};
        // A device always has memory; Robolectric reports none unless told.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The L suffix keeps the products in long arithmetic; 4096 * 1024 * 1024 is 2^32, one past
        // the int range. That gives 4096 MiB total and 1024 MiB available.
        memory.totalMem = 4096L * 1024 * 1024;
        memory.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Records two kinds of events; a user shakes the device over a host screen, the SDK opens the
     * new ticket form and the user taps its "Inspect ticket" row.
     */
    private View openInspect() throws InterruptedException {
        Shake.log(LogLevel.INFO, "custom-line-1");
        // Events are stamped by the wall clock to the millisecond; keep the two apart.
        Thread.sleep(5);
        NetworkRequest request = new NetworkRequest();
        request.setMethod("GET");
        request.setUrl("https://example.test/items");
        request.setStatusCode("200");
        Shake.insertNetworkRequest(request);
        // A plain activity taken through resume and visible, so the shake happens over a shown
        // host screen.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        host.get().setContentView(new TextView(host.get()));
        host.start().postCreate(null).resume().visible();
        idle();
        // Clears earlier intents so the poll below sees only the one the shake starts.
        shadowOf(app).clearNextStartedActivities();
        ServiceLocator.getInvokeManager().onShake();
        // A one-element array lets the lambda hand the polled intent out; assignment and null
        // check share one condition.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        activity = Robolectric.buildActivity(ShakeActivity.class, started[0]).setup().get();
        View root = activity.getWindow().getDecorView();
        // The form loads asynchronously. Wait for its row, tap it, then wait until the inspect
        // screen shows its permissions block.
        waitFor(() -> find(root, "Inspect ticket") != null, 10000);
        click(find(root, "Inspect ticket"));
        waitFor(() -> find(root, "Granted permissions") != null, 10000);
        return root;
    }

    private View openHistory() throws InterruptedException {
        View root = openInspect();
        click(find(root, "Activity history"));
        // History rows load asynchronously; the custom log line showing up marks the list as
        // filled.
        waitFor(() -> find(root, "custom-line-1") != null, 10000);
        return root;
    }

    @Test
    public void inspectShowsDeviceAndAppDataAndGrantedPermissions() throws Exception {
        View root = openInspect();
        // Device data, app data and permissions share one text view, found by its "Granted
        // permissions" text, so every label is checked in that one string.
        String text = find(root, "Granted permissions").getText().toString();
        for (String label : new String[]{"OS", "App version", "Device", "Locale", "Used memory", "Resolution", "SDK version"}) {
            assertTrue(label + " in " + text, text.contains(label));
        }
        // Lower-cased so the check does not depend on how the permission names are capitalised.
        assertTrue(text, text.toLowerCase().contains("camera"));
        assertFalse(text, text.toLowerCase().contains("record audio"));
        assertNotNull(find(root, "Activity history"));
        assertNotNull(find(root, "Metadata"));
    }

    @Test
    public void historyListsEventsAndTheFilterTurnsKindsOffAndOn() throws Exception {
        View root = openHistory();
        assertNotNull(find(root, "GET https://example.test/items"));

        clickMenu(root, R.id.shake_sdk_action_filter);
        // The filter opens as a dialog, and getLatestDialog returns the newest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View sheet = dialog.getWindow().getDecorView();
        waitFor(() -> find(sheet, "Custom logs") != null, 10000);
        // The switch is looked up beside its label, inside the label's parent.
        CompoundButton logSwitch = switchOf(find(sheet, "Custom logs"));
        assertTrue(logSwitch.isChecked());

        // Turning custom logs off hides the log line but keeps the network row; turning them on
        // again brings the line back.
        logSwitch.performClick();
        waitFor(() -> find(root, "custom-line-1") == null, 10000);
        assertNotNull(find(root, "GET https://example.test/items"));

        logSwitch.performClick();
        waitFor(() -> find(root, "custom-line-1") != null, 10000);
    }

    @Test
    public void aRowOpensItsDetail() throws Exception {
        View root = openHistory();
        click(find(root, "custom-line-1"));
        waitFor(() -> find(root, "Message") != null, 10000);
        assertNotNull(find(root, "Level"));
        assertNotNull(find(root, "Custom logs"));
    }

    @Test
    public void shareWritesTheLogToAFileAndOpensAChooser() throws Exception {
        View root = openHistory();
        shadowOf(app).clearNextStartedActivities();
        clickMenu(root, R.id.shake_sdk_action_share);
        // The chooser is started from the activity, so the activity's shadow is polled, not the
        // application's.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The provider's paths file maps "shake_sdk_cache" to the cache dir (reading through the
        // provider needs a file descriptor Robolectric can't open on Java 17 without add-opens).
        assertEquals("shake_sdk_cache", uri.getPathSegments().get(0));
        // The shared file is read straight from the cache dir, using the URI's last path segment
        // as its name, instead of through the content resolver.
        String log = new String(Files.readAllBytes(new File(app.getCacheDir(), uri.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
        // One event a line, oldest first, a blank line where the event type changes.
        assertTrue(log, log.split("\n")[0].contains("custom-line-1"));
        assertTrue(log, log.contains("custom-line-1\n\n"));
        assertTrue(log, log.contains("GET https://example.test/items"));
        // Sharing leaves the SDK open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inspectMetadataButtonOpensTheMetadataDetail() throws Exception {
        // Metadata set before the ticket opens must show up in the metadata detail.
        Shake.setMetadata("plan", "gold-plan");
        View root = openInspect();
        click(find(root, "Metadata"));
        waitFor(() -> find(root, "gold-plan") != null, 10000);
    }

    @Test
    public void historyCloseMenuClosesTheSdk() throws Exception {
        View root = openHistory();
        // Cleared so the null check below proves that closing started nothing.
        shadowOf(activity).clearNextStartedActivities();
        clickMenu(root, R.id.shake_sdk_action_close);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    private static void clickMenu(View root, int itemId) {
        // Several screens' toolbars can be in the tree; findToolbarWith picks the topmost shown
        // one that carries the item.
        Toolbar toolbar = findToolbarWith(root, itemId);
        assertNotNull("toolbar with the menu item", toolbar);
        // performIdentifierAction returns false when nothing handled the item, which fails the
        // test.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    private static Toolbar findToolbarWith(View view, int itemId) {
        if (view instanceof Toolbar && view.isShown() && ((Toolbar) view).getMenu().findItem(itemId) != null) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked last-first because later children draw over earlier ones, so the
            // first hit belongs to the top screen.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                Toolbar found = findToolbarWith(group.getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CompoundButton switchOf(View label) {
        List<View> views = new ArrayList<>();
        // Returns the first CompoundButton in pre-order within the label's parent, so a row
        // holding one switch yields that switch.
        collect((View) label.getParent(), views);
        for (View view : views) {
            if (view instanceof CompoundButton) {
                return (CompoundButton) view;
            }
        }
        throw new AssertionError("no switch beside " + label);
    }

    private static void click(View view) {
        View target = view;
        // Climbs to the first clickable ancestor. target turns null once a parent is not a View,
        // and the assert then reports it.
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("clickable view", target);
        target.performClick();
        idle();
    }

    /** The last shown text view (the top screen's) whose text contains the string, or null. */
    private static TextView find(View root, String text) {
        // A tall screen, so every row of a list is laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Measure and layout run on every lookup, so rows added since the last call are laid out
        // before the search.
        root.layout(0, 0, 1080, 6000);
        List<View> views = new ArrayList<>();
        collect(root, views);
        TextView found = null;
        for (View view : views) {
            // found is overwritten on each match, so the last one in pre-order wins. contains
            // makes this a substring match, unlike HomeTest's exact match.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
                found = (TextView) view;
            }
        }
        return found;
    }

    private static void collect(View view, List<View> out) {
        // Pre-order: each view is added before its children.
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
