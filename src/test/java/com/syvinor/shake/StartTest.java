/*
 * Tests starting Shake: show and a shake invocation start ShakeActivity, back navigation, tracking
 * of the resumed host activity and of process foreground, and the host log sink. beforeStart
 * registers open and dismiss listeners that count into per-test fields, and @After clears them
 * along with the log sink because they are set through static Shake calls and would outlive the
 * test. Most tests take the intent the SDK started from the shadow application, build
 * ShakeActivity from it, and read the name of the top back-stack entry through topScreen.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.domain.models.SystemEvent;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends ShakeTestHost {
    /**
     * Counted by the listeners; JUnit creates a new instance for each test, so both start at zero.
     */
    private int opens;
    private int dismisses;

    /**
     * Runs after the base class has sent its own battery broadcast and before Shake.start, so the
     * listeners are registered before any open can happen.
     */
    @Override
    protected void beforeStart() {
        // A device always has the sticky battery state the black box samples; Robolectric has none.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Shake.getReportConfiguration().setShakeOpenListener(() -> opens++);
        Shake.getReportConfiguration().setShakeDismissListener(() -> dismisses++);
    }

    @After
    public void clearHostSettings() {
        // Without clearing, a later test's opens and dismisses would go to this finished test's
        // counters.
        Shake.getReportConfiguration().setShakeOpenListener(null);
        Shake.getReportConfiguration().setShakeDismissListener(null);
        Shake.setLogSink(null);
    }

    @Test
    public void showOpensTheHomeScreen() {
        Shake.show();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ShakeActivity.class.getName(), intent.getComponent().getClassName());
        // The open listener fires as soon as show starts the activity, before ShakeActivity
        // exists.
        assertEquals(1, opens);

        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        // The intent from show leads to the entry named y2.
        assertEquals("y2", topScreen(activity));
    }

    @Test
    public void theResumedHostActivityAndTheAppForegroundAreTracked() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // Opened from the resumed host activity, the intent needs no new task.
        Shake.show();
        idle();
        // While a host activity is resumed, the SDK starts from it and adds no new-task flag;
        // after pause it starts from the application and needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        host.pause();
        Shake.show();
        idle();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The process lifecycle's own events (its activity count outlives each test's app here).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The process registry may already be started from earlier tests, so it is stopped first
        // to make the following ON_START a real move to the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals("App entered foreground", lastSystemEvent());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals("App entered background", lastSystemEvent());
    }

    @Test
    public void logMessagesReachTheHostSinkAtTheirLevels() {
        List<String> lines = new ArrayList<>();
        // Each line is the level followed by the message, so the checks below match both.
        Shake.setLogSink((level, message) -> lines.add(level + " " + message));
        Shake.show();
        idle();
        // Creating the activity produces the INFO line; the DEBUG line comes from show itself.
        Robolectric.buildActivity(ShakeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        // The captured lines are the failure message, so a mismatch shows what was logged.
        assertTrue(lines.toString(), lines.contains("DEBUG Opening Shake."));
        assertTrue(lines.toString(), lines.contains("INFO Shake opened."));
    }

    @Test
    public void anInvocationOpensANewReport() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // The black box takes its first samples on its own thread right after start.
        waitFor(() -> {
            // Before the black box's first samples, getBlackBox can throw
            // IndexOutOfBoundsException; that counts as not ready yet.
            try {
                return ServiceLocator.getBlackBoxRecorder().getBlackBox() != null;
            } catch (IndexOutOfBoundsException notSampledYet) {
                return false;
            }
        }, 20000);
        // Called directly, as a detected shake would call it.
        ServiceLocator.getInvokeManager().onShake();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Extra value 1 leads to the entry y4, and the invocation has already made a report draft.
        assertEquals(1, intent.getIntExtra("shakeScreen", -1));
        assertNotNull(ServiceLocator.getReportDraft().getReport());
        assertEquals(1, opens);

        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        assertEquals("y4", topScreen(activity));
    }

    @Test
    public void openingATicketShowsItsChat() throws Exception {
        ServiceLocator.getShakeController().openTicket("ticket-1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Opening a ticket uses extra value 3; the fragment tagged e0 receives the ticket id as a
        // Serializable argument.
        assertEquals(3, intent.getIntExtra("shakeScreen", -1));

        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        assertEquals("e0", topScreen(activity));
        Fragment chat = activity.getSupportFragmentManager().findFragmentByTag("e0");
        assertEquals("ticket-1", chat.requireArguments().getSerializable("ticketId"));
    }

    @Test
    public void backFromTheLastScreenFallsBackToHomeThenCloses() {
        // Built by hand, so neither show nor the open listener runs; only the back handling is
        // exercised.
        Intent intent = new Intent(app, ShakeActivity.class).putExtra("shakeScreen", 1);
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();
        idle();
        assertEquals("y4", topScreen(activity));

        activity.onBackPressed();
        idle();
        assertEquals("y2", topScreen(activity));
        // The first back only pops to y2, so no dismiss is counted.
        assertEquals(0, dismisses);

        activity.onBackPressed();
        idle();
        assertEquals(1, dismisses);
        // Back from the last entry counts one dismiss and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    static String topScreen(ShakeActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Runs committed fragment transactions first, so the back stack includes them; with an
        // empty back stack the index -1 fails.
        manager.executePendingTransactions();
        return manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
    }

    private static String lastSystemEvent() {
        List<?> events = ServiceLocator.getSystemEventsManager().getSystemEvents();
        // Takes the newest event; an empty list fails here.
        return ((SystemEvent) events.get(events.size() - 1)).getDescription();
    }
}
