/*
 * Hosts the SDK's screens as fragments stacked in one root view and serves as the ShakeNavigator
 * that those screens call to move between each other. The "shakeScreen" intent extra picks the
 * opening screen on first creation and on each new intent. Every show method first pops its own
 * tag if that tag is on top, then adds a fresh fragment whose back-stack entry carries the same
 * name. Closing paths mark the tracker closed, clear the shared draft and view model store, and
 * finish.
 */
package com.syvinor.shake.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.ShakeGlobalReportConfiguration;
import com.syvinor.shake.internal.ActiveScreenTracker;
import com.syvinor.shake.internal.ActivityHistoryDetailFragment;
import com.syvinor.shake.internal.BackNavigationTracker;
import com.syvinor.shake.internal.ChatFragment;
import com.syvinor.shake.internal.HistoryFragment;
import com.syvinor.shake.internal.InspectFragment;
import com.syvinor.shake.internal.HomeFragment;
import com.syvinor.shake.internal.NewChatFragment;
import com.syvinor.shake.internal.NewTicketFragment;
import com.syvinor.shake.internal.ReportDraft;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeLogger;
import com.syvinor.shake.internal.ShakeNavigator;
import com.syvinor.shake.internal.TicketMarkFragment;
import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.report.ShakeDismissListener;
import com.syvinor.shake.ui.base.LoggerActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ShakeActivity extends LoggerActivity implements ShakeNavigator {
    /**
     * Shared objects from ServiceLocator; any of them may be null, so each use checks first.
     */
    private ReportDraft reportDraft = ServiceLocator.getReportDraft();
    private ViewModelStore viewModelStore = ServiceLocator.getViewModelStore();
    private ScreenRecordingManager recorder = ServiceLocator.getScreenRecordingManager();

    public ShakeActivity() {
        super(ShakeResources.layout.shake_sdk_activity);
    }

    /**
     * Maps "shakeScreen" to a screen: a missing extra reads as 0 and shows home, 1 opens a new
     * ticket, 3 opens chat, 99 opens a new chat, and any other value just finishes. For example,
     * extra 3 with no "ticketId" opens chat with an empty id.
     */
    private final void handleIntent(Intent intent) {
        switch (intent.getIntExtra("shakeScreen", 0)) {
            case 1:
                showNewTicket();
                return;
            case 3:
                String ticketId = intent.getStringExtra("ticketId");
                if (ticketId == null) {
                    ticketId = "";
                }
                showChat(ticketId);
                return;
            case 99:
                showNewChat();
                return;
            case 0:
                showHome();
                return;
            default:
                finish();
                return;
        }
    }

    /**
     * Used by both close paths and when leaving the new-ticket screen by back, so the draft and
     * the stored view models do not outlive that flow.
     */
    private final void releaseResources() {
        ReportDraft draft = reportDraft;
        if (draft != null) {
            draft.clear();
        }
        ViewModelStore viewModelStore = this.viewModelStore;
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
    }

    /**
     * Gives the name of the top back-stack entry, or "" when the stack is empty or the entry has
     * no name. The show methods name each entry after its fragment tag, so this value identifies
     * the current screen.
     */
    private final String currentFragmentTag() {
        FragmentManager manager = getSupportFragmentManager();
        // Runs what is still queued first, so the top can be an entry committed just before.
        manager.executePendingTransactions();
        int count = manager.getBackStackEntryCount();
        String tag = count > 0 ? manager.getBackStackEntryAt(count - 1).getName() : null;
        return tag == null ? "" : tag;
    }

    /**
     * Does nothing without a theme loader; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
     * setStatusBarColor to have any effect. It runs after handleIntent in onCreate.
     */
    private final void applyTheme() {
        ShakeThemeLoader themeLoader = ServiceLocator.getThemeLoader();
        if (themeLoader != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(themeLoader.getBackgroundColor());
            View rootView = findViewById(ShakeResources.id.shake_sdk_root_view);
            if (rootView != null) {
                rootView.setBackgroundColor(themeLoader.getBackgroundColor());
            }
        }
    }

    @Override
    public void showNewTicket() {
        ShakeLogger.debug("NewTicket screen displayed");

        // Only when this same tag is already on top is it popped, before a fresh copy is added
        // under the identical tag.
        if (Objects.equals(currentFragmentTag(), "y4")) {
            getSupportFragmentManager().popBackStack();
        }

        NewTicketFragment fragment = new NewTicketFragment();

        // add, not replace, keeps the previous screen's fragment under this one. The back-stack
        // name matches the tag so that currentFragmentTag and onBackPressed can recognise the
        // screen.
        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "y4").addToBackStack("y4").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void showActivityHistory() {
        ShakeLogger.debug("Activity history screen displayed");

        if (Objects.equals(currentFragmentTag(), "i")) {
            getSupportFragmentManager().popBackStack();
        }

        HistoryFragment fragment = new HistoryFragment();

        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "i").addToBackStack("i").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void showNewChat() {
        ShakeLogger.debug("New chat screen displayed");

        if (Objects.equals(currentFragmentTag(), "t4")) {
            getSupportFragmentManager().popBackStack();
        }

        NewChatFragment fragment = new NewChatFragment();

        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "t4").addToBackStack("t4").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Same as dismissShake, except it passes true to onShakeClosed and never starts auto
     * recording.
     */
    @Override
    public void closeShakeAndNotify() {
        ShakeLogger.info("Shake closed");

        ActiveScreenTracker.setShakeOpen(false);

        releaseResources();

        ReportDraft reportDraft = this.reportDraft;
        if (reportDraft != null) {
            reportDraft.onShakeClosed(true);
        }

        // The dismiss listener runs only after the draft and view models are already cleared.
        ShakeGlobalReportConfiguration globalReportConfig = ActiveScreenTracker.getGlobalReportConfiguration();
        if (globalReportConfig != null) {
            ShakeDismissListener dismissListener = globalReportConfig.getShakeDismissListener();
            if (dismissListener != null) {
                dismissListener.onShakeDismiss();
            }
        }

        finish();
    }

    /**
     * Only sets the tracker flags and finishes. Unlike the close paths, it does not call
     * releaseResources or notify the dismiss listener.
     */
    @Override
    public void grabScreenshot() {
        ShakeLogger.debug("Grab screenshot pressed");

        ActiveScreenTracker.setShakeOpen(false);
        ActiveScreenTracker.setScreenshotRequested(true);
        finish();
    }

    @Override
    public void showInspect() {
        ShakeLogger.debug("Inspect screen displayed");

        if (Objects.equals(currentFragmentTag(), "h3")) {
            getSupportFragmentManager().popBackStack();
        }

        InspectFragment fragment = new InspectFragment();
        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "h3").addToBackStack("h3").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void dismissShake() {
        ShakeLogger.info("Shake closed");
        ActiveScreenTracker.setShakeOpen(false);
        releaseResources();

        ReportDraft reportDraft = this.reportDraft;
        if (reportDraft != null) {
            reportDraft.onShakeClosed(false);
        }

        ShakeGlobalReportConfiguration globalReportConfig = ActiveScreenTracker.getGlobalReportConfiguration();
        if (globalReportConfig != null) {
            ShakeDismissListener shakeDismissListener = globalReportConfig.getShakeDismissListener();
            if (shakeDismissListener != null) {
                shakeDismissListener.onShakeDismiss();
            }
        }

        // Auto recording is started only when this activity is not the root of its task, meaning
        // another activity lies beneath it.
        if (!isTaskRoot()) {
            ScreenRecordingManager screenRecordingManager = recorder;
            if (screenRecordingManager != null) {
                screenRecordingManager.startAutoRecordingIfEnabled();
            }
        }

        finish();
    }

    public void showHome() {
        ShakeLogger.debug("Home screen displayed");

        if (Objects.equals(currentFragmentTag(), "y2")) {
            getSupportFragmentManager().popBackStack();
        }

        HomeFragment fragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "y2").addToBackStack("y2").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    /**
     * Back-stack example: if the stack holds only "y4" (Shake opened straight to a new ticket),
     * back pops it and shows home. If it holds only "y2" (home), back dismisses Shake. With two or
     * more entries, the default handling pops one entry.
     */
    @Override
    public void onBackPressed() {
        ShakeLogger.debug("Navigated back");

        BackNavigationTracker backNavigationTracker = BackNavigationTracker.INSTANCE;
        backNavigationTracker.onNavigatedBack(this);

        String topTag = currentFragmentTag();
        // Read after currentFragmentTag, which has already run pending transactions, so the count
        // and the tag describe the same stack.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // Navigating back from the new ticket screen releases its resources
        if (Objects.equals(topTag, "y4")) {
            releaseResources();
        }

        if (backStackCount == 1) {
            if (Objects.equals(topTag, "y4")
                    || Objects.equals(topTag, "e0")
                    || Objects.equals(topTag, "t4")) {
                getSupportFragmentManager().popBackStack();
                showHome();
            } else {
                dismissShake();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ShakeLogger.info("Shake opened.");

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the stack itself; handling the intent again would add a duplicate screen.
        if (bundle == null) {
            Intent intent = getIntent();
            handleIntent(intent);
        }

        // Theme is applied after the first screen is queued, so it also runs when a saved state
        // skips handleIntent.
        applyTheme();
    }

    /**
     * With the activity reused, the requested screen is stacked on top of whatever is already
     * showing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public void showChat(String ticketId) {
        ShakeLogger.debug("Chat screen displayed");

        // A chat or new-chat screen on top is replaced. For example, going from new chat ("t4") to
        // chat drops the new-chat entry, so back from the chat does not return to it.
        if (Objects.equals(currentFragmentTag(), "e0") || Objects.equals(currentFragmentTag(), "t4")) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle bundle = new Bundle();
        // ChatFragment reads the id from its arguments under the same key that the intent uses.
        bundle.putSerializable("ticketId", ticketId);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "e0").addToBackStack("e0").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void showActivityHistoryDetail(int title, ArrayList items) {
        ShakeLogger.debug("Activity history detail screen displayed");

        if (Objects.equals(currentFragmentTag(), "g")) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle bundle = new Bundle();
        // The item list and the title resource are both passed as arguments. The list must
        // therefore hold serializable items for the bundle to be saved.
        bundle.putSerializable("detailFragment", items);
        bundle.putInt("detailFragmentTitle", title);

        ActivityHistoryDetailFragment fragment = new ActivityHistoryDetailFragment();
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "g").addToBackStack("g").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void showTicketMark(Attachment attachment) {
        ShakeLogger.debug("TicketMark screen displayed");

        if (Objects.equals(currentFragmentTag(), "k9")) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle bundle = new Bundle();
        // Only the attachment's id travels in the arguments, not the attachment object itself.
        bundle.putSerializable("attachmentId", attachment.getId());

        TicketMarkFragment fragment = new TicketMarkFragment();
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(ShakeResources.id.shake_sdk_root_view, fragment, "k9").addToBackStack("k9").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Override
    public void recordVideo() {
        // Like grabScreenshot, it leaves the draft alone and only sets tracker flags, but it also
        // clears the recorder's in-app storage before finishing.
        ShakeLogger.debug("Record video pressed");

        ActiveScreenTracker.setShakeOpen(false);
        ActiveScreenTracker.setVideoRecordingRequested(true);

        if (recorder != null) {
            ScreenRecordingManager screenRecordingManager = recorder;
            screenRecordingManager.clearInAppStorage();
        }

        finish();
    }
}
