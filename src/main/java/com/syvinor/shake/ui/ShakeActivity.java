package com.syvinor.shake.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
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
     * Each collaborator comes from ServiceLocator at construction and may be null; every use
     * checks for null first.
     */
    private ReportDraft reportDraft = ServiceLocator.getPermissionHelper();
    private ViewModelStore lifecycleOwner = ServiceLocator.getLifecycleOwner();
    private ScreenRecordingManager recorder = ServiceLocator.getAttachmentRepository();

    public ShakeActivity() {
        super(ShakeResources.layout.shake_sdk_activity);
    }

    private final void handleIntent(Intent intent) {
        // A missing "shakeScreen" extra reads as 0 and opens home; any code other than 0, 1, 3 or
        // 99 finishes the activity without showing a screen.
        switch (intent.getIntExtra("shakeScreen", 0)) {
            case 1:
                showNewTicket();
                return;
            case 3:
                String stringExtra = intent.getStringExtra("ticketId");
                // A missing ticket id becomes an empty string, so showChat() never receives null.
                if (stringExtra == null) {
                    stringExtra = "";
                }
                showChat(stringExtra);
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
     * Shared by both close paths and by backing out of the new ticket screen; each dependency is
     * skipped when null.
     */
    private final void releaseResources() {
        ReportDraft draft = reportDraft;
        if (draft != null) {
            draft.clear();
        }
        ViewModelStore lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.clear();
        }
    }

    private final String currentFragmentTag() {
        FragmentManager manager = getSupportFragmentManager();
        // Counts the committed back stack plus any transaction still in progress, so the top can
        // be that pending entry. Example: two committed entries plus one in progress give count 3
        // and lastIndex 2, which equals the list size and selects the pending one.
        int count = manager.mBackStack.size() + (manager.mTransitioningOp != null ? 1 : 0);
        String tag = null;
        // Top back stack entry, counting a transaction still in progress
        BackStackRecord entry;
        if (count > 0) {
            FragmentManager topManager = getSupportFragmentManager();
            int lastIndex = count - 1;
            if (lastIndex == topManager.mBackStack.size()) {
                entry = topManager.mTransitioningOp;
                if (entry == null) {
                    throw new IndexOutOfBoundsException();
                }
            } else {
                entry = topManager.mBackStack.get(lastIndex);
            }
        } else {
            entry = null;
        }
        if (entry != null) {
            tag = entry.mName;
        }
        // An empty stack or an unnamed entry yields "", which never equals a screen tag, so
        // callers need no null check.
        return tag == null ? "" : tag;
    }

    private final void applyTheme() {
        ShakeThemeLoader themeLoader = ServiceLocator.getThemeLoader();
        if (themeLoader != null) {
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
            // setStatusBarColor() to take effect. Without a theme loader the window keeps its
            // defaults.
            getWindow().addFlags(Integer.MIN_VALUE);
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

        // Only when this same tag is already on top is N() called, before a fresh copy is added
        // under the identical tag.
        if (Objects.equals(currentFragmentTag(), "y4")) {
            getSupportFragmentManager().N();
        }

        NewTicketFragment fragment = new NewTicketFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        // Operation 1 adds the fragment into the root view. 4097 is the fragment-open transition,
        // and commitInternal(false) is a plain commit, which throws if the activity state is
        // already saved.
        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "y4", 1);
        backStackRecord.addToBackStack("y4");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void showActivityHistory() {
        ShakeLogger.debug("Activity history screen displayed");

        if (Objects.equals(currentFragmentTag(), "i")) {
            getSupportFragmentManager().N();
        }

        HistoryFragment fragment = new HistoryFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "i", 1);
        backStackRecord.addToBackStack("i");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void showNewChat() {
        ShakeLogger.debug("New chat screen displayed");

        if (Objects.equals(currentFragmentTag(), "t4")) {
            getSupportFragmentManager().N();
        }

        NewChatFragment fragment = new NewChatFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "t4", 1);
        backStackRecord.addToBackStack("t4");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void goBack() {
        // Routes through onBackPressed() so a programmatic back gets the same last-screen handling
        // as the system back.
        onBackPressed();
    }

    @Override
    public void closeShakeAndNotify() {
        ShakeLogger.info("Shake closed");

        ActiveScreenTracker.setShakeOpen(false);

        releaseResources();

        ReportDraft reportDraft = this.reportDraft;
        if (reportDraft != null) {
            // closeShakeAndNotify() passes true where dismissShake() passes false; apart from that
            // and the auto recording step, both close paths match.
            reportDraft.onShakeClosed(true);
        }

        ShakeGlobalReportConfiguration globalReportConfig = ActiveScreenTracker.getGlobalReportConfiguration();
        if (globalReportConfig != null) {
            ShakeDismissListener dismissListener = globalReportConfig.getShakeDismissListener();
            if (dismissListener != null) {
                dismissListener.onShakeDismiss();
            }
        }

        finish();
    }

    @Override
    public void grabScreenshot() {
        ShakeLogger.debug("Grab screenshot pressed");

        // Unlike the close paths, releaseResources() and the dismiss listener are skipped; the
        // request flag is set before finish() so it is in place as this activity goes away.
        ActiveScreenTracker.setShakeOpen(false);
        ActiveScreenTracker.setScreenshotRequested(true);
        finish();
    }

    @Override
    public void showInspect() {
        ShakeLogger.debug("Inspect screen displayed");

        if (Objects.equals(currentFragmentTag(), "h3")) {
            getSupportFragmentManager().N();
        }

        InspectFragment fragment = new InspectFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "h3", 1);
        backStackRecord.addToBackStack("h3");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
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

        // isTaskRoot() is false when another activity sits below this one in the task, so auto
        // recording restarts only when returning to one.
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
            getSupportFragmentManager().N();
        }

        HomeFragment fragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "y2", 1);
        backStackRecord.addToBackStack("y2");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void onBackPressed() {
        ShakeLogger.debug("Navigated back");

        BackNavigationTracker backNavigationTracker = BackNavigationTracker.INSTANCE;
        backNavigationTracker.onNavigatedBack(this);

        FragmentManager manager = getSupportFragmentManager();
        // Same top-of-stack lookup as currentFragmentTag(), but this path expects at least one
        // entry; with none, lastIndex is -1.
        int backStackCount = manager.mBackStack.size() + (manager.mTransitioningOp != null ? 1 : 0);
        FragmentManager topManager = getSupportFragmentManager();
        int lastIndex = backStackCount - 1;
        BackStackRecord backStackEntry;
        if (lastIndex == topManager.mBackStack.size()) {
            backStackEntry = topManager.mTransitioningOp;
            if (backStackEntry == null) {
                throw new IndexOutOfBoundsException();
            }
        } else {
            backStackEntry = topManager.mBackStack.get(lastIndex);
        }

        // Navigating back from the new ticket screen releases its resources
        if (Objects.equals(backStackEntry.mName, "y4")) {
            releaseResources();
        }

        // On the last remaining screen, new ticket, chat and new chat fall back to home instead of
        // closing; any other screen dismisses Shake. The new ticket release above has already run
        // by this point.
        if (backStackCount == 1) {
            if (Objects.equals(backStackEntry.mName, "y4")
                    || Objects.equals(backStackEntry.mName, "e0")
                    || Objects.equals(backStackEntry.mName, "t4")) {
                getSupportFragmentManager().N();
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

        // A non-null bundle means recreation, where the fragment manager restores the back stack
        // itself; handling the intent again would stack a second copy of the screen.
        if (bundle == null) {
            Intent intent = getIntent();
            handleIntent(intent);
        }

        // Runs on every creation, including recreation, after the first screen has been committed.
        applyTheme();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles the new intent on the running instance, adding the requested screen on top of
        // the existing stack; unknown codes finish it.
        handleIntent(intent);
    }

    @Override
    public void showChat(String ticketId) {
        ShakeLogger.debug("Chat screen displayed");

        // Both the chat and the new chat tags are checked, so a new chat screen on top is treated
        // like a chat screen before the chat is added.
        if (Objects.equals(currentFragmentTag(), "e0") || Objects.equals(currentFragmentTag(), "t4")) {
            getSupportFragmentManager().N();
        }

        Bundle bundle = new Bundle();
        // May be "" when the launching intent carried no ticket id.
        bundle.putSerializable("ticketId", ticketId);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "e0", 1);
        backStackRecord.addToBackStack("e0");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void showActivityHistoryDetail(int title, ArrayList items) {
        ShakeLogger.debug("Activity history detail screen displayed");

        if (Objects.equals(currentFragmentTag(), "g")) {
            getSupportFragmentManager().N();
        }

        Bundle bundle = new Bundle();
        // The list is stored as Serializable, so its elements must be serializable too once the
        // arguments are saved with the fragment state.
        bundle.putSerializable("detailFragment", items);
        bundle.putInt("detailFragmentTitle", title);

        ActivityHistoryDetailFragment fragment = new ActivityHistoryDetailFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "g", 1);
        backStackRecord.addToBackStack("g");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void showTicketMark(Attachment attachment) {
        ShakeLogger.debug("TicketMark screen displayed");

        if (Objects.equals(currentFragmentTag(), "k9")) {
            getSupportFragmentManager().N();
        }

        Bundle bundle = new Bundle();
        // attachment must be non-null; only its id travels in the arguments.
        bundle.putSerializable("attachmentId", attachment.getId());

        TicketMarkFragment fragment = new TicketMarkFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);

        backStackRecord.doAddOp(ShakeResources.id.shake_sdk_root_view, fragment, "k9", 1);
        backStackRecord.addToBackStack("k9");
        backStackRecord.mTransition = 4097;
        backStackRecord.commitInternal(false);
    }

    @Override
    public void recordVideo() {
        ShakeLogger.debug("Record video pressed");

        ActiveScreenTracker.setShakeOpen(false);
        // Same as grabScreenshot() but for video, and the recorder's in-app storage is cleared
        // first when a recorder exists.
        ActiveScreenTracker.setVideoRecordingRequested(true);

        if (recorder != null) {
            ScreenRecordingManager screenRecordingManager = recorder;
            screenRecordingManager.clearInAppStorage();
        }

        finish();
    }
}
