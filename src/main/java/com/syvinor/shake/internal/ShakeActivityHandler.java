package com.syvinor.shake.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.Shake;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reacts to each observed activity. It keeps the invoke manager's activity reference current,
 * shows the intro prompt at most once while its stored flag stays set, updates the active-screen
 * state, and shows a ticket dialog that hides itself after two seconds.
 */
public final class ShakeActivityHandler {
    private final FeatureFlagProvider featureFlagProvider;
    private final ReportDraft reportDraft;
    private final InvokeManager invokeManager;
    private ActivityLifecycleObserver pendingState;
    private MessageDialogContent promptDialog;
    private MessageDialogContent introDialog;

    public ShakeActivityHandler(
            FeatureFlagProvider featureFlagProvider,
            ReportDraft reportDraft,
            InvokeManager invokeManager
    ) {
        this.featureFlagProvider = featureFlagProvider;
        this.reportDraft = reportDraft;
        this.invokeManager = invokeManager;
    }

    /**
     * The intro lists the enabled invocation methods, so it is shown only when at least one of the
     * four is on. The feature must also be enabled, no Shake screen marked active and
     * "is_prompt_shown" not yet set.
     */
    private boolean shouldShowPrompt(Activity activity) {
        return featureFlagProvider.isEnabled() && !ActiveScreenTracker.isActive() &&
                !SharedPreferencesHelper.getBoolean(activity, "is_prompt_shown") &&
                (Shake.getReportConfiguration().isInvokeShakeOnShakeDeviceEvent() ||
                        Shake.getReportConfiguration().isShowFloatingReportButton() ||
                        Shake.getReportConfiguration().isInvokeShakeOnScreenshot() ||
                        Shake.getReportConfiguration().isInvokeShakeOnRightEdgePan());
    }

    public final void observeActivity(final Activity activity) {
        // Set before the prompt check so the invoke manager follows the current activity even when
        // prompts are off.
        invokeManager.setActivity(new WeakReference(activity));


        // If prompt is not enabled, skip whole process.
        if (!featureFlagProvider.isPromptEnabled()) {
            return;
        }

        // Without the content root there is no view to wait on, so permission, prompt and state
        // handling are all skipped for this activity.
        View activityView = activity.findViewById(android.R.id.content);

        if (activityView == null) {
            return;
        }

        // Everything below runs only once the listener reports ready, not when observeActivity
        // itself is called.
        ViewTreeObserverUtils.observe(activityView, new ViewTreeObserverUtils.ViewTreeListener() {
            @Override
            public void onReady() {
                if (Shake.getReportConfiguration().isInvokeShakeOnScreenshot()) {
                    requestStoragePermission(activity);
                }

                // Show prompt if needed.
                if (shouldShowPrompt(activity)) {
                    // The flag is stored before the dialog is built, so the intro is not offered
                    // again even if building or showing it fails.
                    SharedPreferencesHelper.putBoolean(activity, "is_prompt_shown", true);
                    showIntroDialog(activity);
                }

                // Handle activity lifecycle states.
                if (ScreenStateUtils.isShakeActivity(activity)) {
                    ActiveScreenTracker.setActive(true);
                    invokeManager.clear();
                    return;
                }

                // Order matters: a Shake screen first, then a pending lifecycle state, then screen off.
                // Each sets the active flag, clears the invoke manager and returns, so invocations
                // are handled only when none applies.
                if (pendingState != null && pendingState.isPending()) {
                    ActiveScreenTracker.setActive(false);
                    invokeManager.clear();
                    return;
                }

                if (ScreenStateUtils.isScreenOff(activity)) {
                    ActiveScreenTracker.setActive(false);
                    invokeManager.clear();
                    return;
                }

                // Reached only for a host screen, when nothing is pending and the screen is on. A
                // stored invocation gets the ticket dialog. Otherwise the invoke manager only
                // updates when no screenshot or video was asked for from the ticket screen, and
                // handles that capture when one was.
                ActiveScreenTracker.setActive(false);

                // Handle invocation.
                if (reportDraft.hasInvocation()) {
                    showTicketDialog(activity);
                    reportDraft.setHandled(false);
                } else if (!ActiveScreenTracker.isScreenshotRequested() && !ActiveScreenTracker.isVideoRecordingRequested()) {
                    invokeManager.update();
                } else {
                    invokeManager.handleInvocation();
                }
            }

            @Override
            public void onReset() {
            }
        });
    }

    /**
     * Requested only below API level 33 and only once: a request already made or answered is not
     * repeated for later activities.
     */
    private void requestStoragePermission(Activity activity) {
        // From Android 13 READ_EXTERNAL_STORAGE permission is deprecated
        if (Build.VERSION.SDK_INT < 33) {
            // Skip if permission request was already answered or requested
            boolean shouldRequest = !PermissionUtils.isPermissionRequestAnswered(
                    Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    !PermissionUtils.isPermissionRequested(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (shouldRequest) {
                PermissionUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * The active flag is cleared only for a Shake screen; the activity reference is dropped in
     * every case.
     */
    public final void clearActivityState(Activity activity) {
        if (ScreenStateUtils.isShakeActivity(activity)) {
            ActiveScreenTracker.setActive(false);
        }

        invokeManager.clear();
        invokeManager.setActivity(null);
    }

    public final ActivityLifecycleObserver getPendingState() {
        return pendingState;
    }

    public final void setPendingState(ActivityLifecycleObserver pendingActivityState) {
        pendingState = pendingActivityState;
    }

    /**
     * Methods are listed in a fixed order: shake, button, screenshot, right-edge pan.
     */
    private void showIntroDialog(Context context) {
        StringBuilder invocationMethods = new StringBuilder();
        ArrayList<String> invocationMethodList = new ArrayList<>();

        if (Shake.getReportConfiguration().isInvokeShakeOnShakeDeviceEvent()) {
            String shakeInvocation = context.getString(ShakeResources.string.shake_sdk_dialog_intro_shake_invocation);
            invocationMethodList.add(shakeInvocation);
        }
        if (Shake.getReportConfiguration().isShowFloatingReportButton()) {
            String buttonInvocation = context.getString(ShakeResources.string.shake_sdk_dialog_intro_button_invocation);
            invocationMethodList.add(buttonInvocation);
        }
        if (Shake.getReportConfiguration().isInvokeShakeOnScreenshot()) {
            String screenshotInvocation = context.getString(ShakeResources.string.shake_sdk_dialog_intro_screenshot_invocation);
            invocationMethodList.add(screenshotInvocation);
        }
        if (Shake.getReportConfiguration().isInvokeShakeOnRightEdgePan()) {
            String edgeInvocation = context.getString(ShakeResources.string.shake_sdk_dialog_intro_edge_invocation);
            invocationMethodList.add(edgeInvocation);
        }

        // Joins with ", " and puts the "or" string before the last entry without adding spaces
        // around it. A, B, C give "A, B" + or + "C"; A, B give "A" + or + "B"; one entry stands
        // alone; none gives "".
        for (int i = 0; i < invocationMethodList.size(); i++) {
            if (i > 0 && i != invocationMethodList.size() - 1) {
                invocationMethods.append(", ");
            } else if (i > 0 && i == invocationMethodList.size() - 1) {
                invocationMethods.append(context.getString(ShakeResources.string.shake_sdk_dialog_intro_or));
            }
            invocationMethods.append(invocationMethodList.get(i));
        }

        String title = context.getString(ShakeResources.string.shake_sdk_dialog_intro_title);
        String message = context.getString(ShakeResources.string.shake_sdk_dialog_intro_message, invocationMethods.toString());
        String buttonText = context.getString(ShakeResources.string.shake_sdk_dialog_intro_button);

        introDialog =
                new MessageDialogContent(title, message, buttonText, null, null, null, true);

        IBaseView iView = introDialog.build(context);
        if (iView != null) {
            iView.show();
        }
    }

    /**
     * Each dialog is closed and released only if it is showing and the activity is not finishing;
     * otherwise its reference is kept.
     */
    public final void dismissDialogs(Activity activity) {
        // Dismiss prompt dialog only if it is shown and only if activity is running
        if (promptDialog != null && promptDialog.isShowing() && activity != null &&
                !activity.isFinishing()) {
            MessageDialogContent tempDialog = promptDialog;
            if (tempDialog != null) {
                tempDialog.close();
            }

            promptDialog = null;
        }

        // Dismiss introdialog dialog only if it is shown and only if activity is running
        if (introDialog != null && introDialog.isShowing() && activity != null &&
                !activity.isFinishing()) {
            MessageDialogContent tempDialog = introDialog;
            if (tempDialog != null) {
                tempDialog.close();
            }

            introDialog = null;
        }
    }

    public final void showTicketDialog(Context context) {
        String title;
        String message;

        // check internet connectivity
        if (!ConnectivityChecker.isConnected(context)) {
            // Without connectivity the "saved" texts replace the "sent" texts.
            title = context.getResources().getString(ShakeResources.string.shake_sdk_dialog_ticket_saved_title);
            message =
                    context.getResources().getString(ShakeResources.string.shake_sdk_dialog_ticket_saved_message);
        } else {
            title = context.getResources().getString(ShakeResources.string.shake_sdk_dialog_ticket_sent_title);
            message =
                    context.getResources().getString(ShakeResources.string.shake_sdk_dialog_ticket_sent_message);
        }

        promptDialog =
                new MessageDialogContent(title, message, null, null, null, null, true);

        IBaseView iView = promptDialog.build(context);
        if (iView != null) {
            iView.show();
        }

        // After 2000 ms on the main looper dismissPrompt runs whatever the activity's state, then
        // updates the invoke manager.
        final long TICKET_DIALOG_DURATION = 2000L;

        // Hide ticket dialog after 2s
        new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(), TICKET_DIALOG_DURATION);
    }

    /**
     * Dismisses without clearing promptDialog; the invoke manager is updated whether or not a
     * dialog is held.
     */
    private void dismissPrompt() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        invokeManager.update();
    }

    private class DismissDialogRunnable implements Runnable {
        @Override
        public void run() {
            dismissPrompt();
        }
    }

}
