/*
 * Robolectric tests of the SDK's home screen. Each test opens the SDK through Shake.show(), builds
 * the ShakeActivity from the intent that call started, and then reads or taps views found by their
 * shown text. The dismiss counter is wired up before the SDK starts. The @After method puts the
 * dismiss listener, home actions and theme on the report configuration back to defaults, so one
 * test's settings do not reach the next. Taps go through click, which climbs from the matched text
 * view to the first ancestor with a click listener, the way a tap on its row lands.
 */
package com.syvinor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.syvinor.shake.actions.ShakeHomeAction;
import com.syvinor.shake.actions.ShakeHomeSubmitAction;
import com.syvinor.shake.theme.ShakeTheme;
import com.syvinor.shake.ui.ShakeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends ShakeTestHost {
    /**
     * Counts calls to the dismiss listener; closeLeavesTheSdk expects exactly one after the close
     * menu item fires.
     */
    private int dismisses;

    @Override
    protected void beforeStart() {
        // Set in the beforeStart hook so the listener is already in place when openHome runs.
        Shake.getReportConfiguration().setShakeDismissListener(() -> dismisses++);
    }

    @After
    public void clearHostSettings() {
        // Null actions, a null listener and a fresh ShakeTheme stop a listener holding this test
        // instance, a custom action list or a coloured theme from carrying into the next test.
        Shake.getReportConfiguration().setShakeDismissListener(null);
        Shake.getReportConfiguration().setHomeActions(null);
        Shake.getReportConfiguration().setTheme(new ShakeTheme());
    }

    /** Opens the SDK as the host does and returns the activity that shows home. */
    private ShakeActivity openHome() {
        // Under Robolectric, Shake.show() only records the start request. The intent is taken from
        // the application shadow, and the activity is built and set up from it by hand.
        Shake.show();
        idle();
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    @Test
    public void homeShowsTheDefaultActionsAndTheLogoRow() {
        ShakeActivity activity = openHome();
        // Only shown text views are collected, so this checks what the user sees; on failure the
        // message lists every text found.
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Report a problem", "Tell us what went wrong", "Start a chat", "Talk to our support team", "Powered by Shake")));
    }

    @Test
    public void homeShowsTheHostsActionsAndRunsACustomOnesHandler() {
        // The handler appends to this list because a lambda can only capture effectively final
        // locals.
        List<String> ran = new ArrayList<>();
        Shake.getReportConfiguration().setHomeActions(Arrays.asList(
                new ShakeHomeSubmitAction("Send feedback", "Quick note", null),
                new ShakeHomeAction("Call us", "Any time", null, () -> {
                    ran.add("call");
                    // The handler returns kotlin.Unit.INSTANCE, which is what a Java lambda gives
                    // back for a Kotlin function type returning Unit.
                    return kotlin.Unit.INSTANCE;
                })));
        ShakeActivity activity = openHome();
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Send feedback", "Quick note", "Call us", "Any time")));
        // Host actions replace the defaults, so the default chat row is no longer shown.
        assertFalse(texts.contains("Start a chat"));

        click(activity, "Call us");
        idle();
        // The custom handler ran once and did not navigate: the top screen keeps the tag it had
        // when home opened.
        assertEquals(Arrays.asList("call"), ran);
        assertEquals("y2", StartTest.topScreen(activity));

        // A ShakeHomeSubmitAction opens the same screen, "y4", that the default "Report a problem"
        // row opens in the next test.
        click(activity, "Send feedback");
        idle();
        assertEquals("y4", StartTest.topScreen(activity));
    }

    @Test
    public void tappingTheDefaultActionsOpensANewReportAndANewChat() {
        ShakeActivity activity = openHome();
        click(activity, "Report a problem");
        idle();
        assertEquals("y4", StartTest.topScreen(activity));

        // Pops back to home before tapping the chat row, because find matches shown views only.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        click(activity, "Start a chat");
        idle();
        assertEquals("t4", StartTest.topScreen(activity));
    }

    @Test
    public void everyScreenCoversTheOneBelowInTheThemesBackground() throws Exception {
        // A registered user with one ticket on the test server, so home lists "Crash on login" as
        // a row that can be tapped.
        String userId = ChatTest.register("home-user");
        server.addTicket("t1", userId, "Crash on login");
        ShakeActivity activity = openHome();
        // With the default theme, home paints plain white.
        assertEquals(Color.WHITE, background(activity, "y2"));

        int hostColor = 0xFF203040;
        ShakeTheme theme = new ShakeTheme();
        theme.setBackgroundColorValue(hostColor);
        // The theme changes while home is open. Screens opened afterwards paint 0xFF203040, and
        // home shows it too once showHome brings it back.
        Shake.getReportConfiguration().setTheme(theme);
        click(activity, "Report a problem");
        idle();
        assertEquals(hostColor, background(activity, "y4"));

        activity.getSupportFragmentManager().popBackStack();
        // The ticket row appears asynchronously after the pop, so poll for up to 10000 ms until it
        // is shown.
        waitFor(() -> find(activity.getWindow().getDecorView(), "Crash on login") != null, 10000);
        click(activity, "Crash on login");
        idle();
        assertEquals(hostColor, background(activity, "e0"));
        activity.showHome();
        idle();
        assertEquals(hostColor, background(activity, "y2"));
    }

    /** The opaque colour a screen's root paints over the screens below it. */
    private static int background(ShakeActivity activity, String screen) {
        // requireView fails the test if the fragment under that tag has no view.
        View root = activity.getSupportFragmentManager().findFragmentByTag(screen).requireView();
        // Only a ColorDrawable counts; any other background fails, with the screen tag as the
        // message.
        assertTrue(screen, root.getBackground() instanceof ColorDrawable);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    @Test
    public void theWebsiteRowOpensTheLink() {
        ShakeActivity activity = openHome();
        click(activity, "Powered by Shake");
        idle();
        // The link is read from the next intent the application recorded; nothing is actually
        // opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.shake_sdk_logo_link), intent.getDataString());
    }

    @Test
    public void closeLeavesTheSdk() {
        ShakeActivity activity = openHome();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("y2");
        // The close item is fired through the home toolbar's menu, as a tap on it would.
        Toolbar toolbar = home.requireView().findViewById(R.id.shake_sdk_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.shake_sdk_action_close, 0));
        idle();
        // Closing runs the dismiss listener once and finishes the activity.
        assertEquals(1, dismisses);
        assertTrue(activity.isFinishing());
    }

    private static List<String> texts(ShakeActivity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so rows on hidden screens
        // are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the nearest clickable view around the shown text, as a tap on its row does. */
    private static void click(ShakeActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // The matched text view usually has no listener of its own, so climb parents until one
        // has.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals needs the whole text to match. A text that merely contains the string is
        // skipped, unlike in InspectHistoryTest's find. The search is depth-first and returns the
        // first match in child order.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
