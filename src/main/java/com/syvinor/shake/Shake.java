package com.syvinor.shake;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.internal.ActiveScreenTracker;
import com.syvinor.shake.internal.ActivityLifecycleObserver;
import com.syvinor.shake.internal.ActivityScreenTracker;
import com.syvinor.shake.internal.FeatureFlagProvider;
import com.syvinor.shake.internal.LogSink;
import com.syvinor.shake.internal.ReportDraft;
import com.syvinor.shake.internal.ScreenProvider;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeActivityHandler;
import com.syvinor.shake.internal.ShakeController;
import com.syvinor.shake.internal.ShakeLogger;
import com.syvinor.shake.internal.UserRepository;
import com.syvinor.shake.internal.domain.models.User;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

/**
 * The host app's entry point. start() builds every SDK object once, sets it in ServiceLocator and
 * registers the trackers; the other members read what start() set.
 */
public final class Shake {

    public static final Shake INSTANCE = new Shake();

    private Shake() {
    }

    /**
     * The configuration exists before start(), so the host may set its options and listeners
     * first; start() keeps the same instance.
     */
    public static final ShakeGlobalReportConfiguration getReportConfiguration() {
        return ActiveScreenTracker.getReportConfiguration();
    }

    /**
     * serverUrl is the base of every API call and of the chat socket; it must end in "/".
     * Each part is built in order of need: a part takes what earlier lines set in ServiceLocator.
     */
    public static final void start(Application application, String apiKey, String serverUrl) {
        X3.h_2.f("application", application);
        X3.h_2.f("apiKey", apiKey);
        X3.h_2.f("serverUrl", serverUrl);
        ActiveScreenTracker.setApplication(application);
        ActiveScreenTracker.setApiKey(apiKey);
        ActiveScreenTracker.setServerUrl(serverUrl);

        // Screen shell and tracking.
        ServiceLocator.setLifecycleOwner(new ViewModelStore());
        ReportDraft reportDraft = new ReportDraft();
        ServiceLocator.setPermissionHelper(reportDraft);
        ServiceLocator.setThemeLoader(new ShakeThemeLoader(application));
        ScreenProvider screenProvider = new ScreenProvider();
        ServiceLocator.setSessionRepository(screenProvider);
        FeatureFlagProvider featureFlagProvider = new FeatureFlagProvider();
        ServiceLocator.setTicketService(featureFlagProvider);
        ActivityScreenTracker activityScreenTracker = new ActivityScreenTracker(application, screenProvider);
        ServiceLocator.setAttachmentStore(activityScreenTracker);
        activityScreenTracker.registerCallbacks();

        // Report data, sending, recording and users come here; the controller takes them.

        ShakeController shakeController = new ShakeController(screenProvider, featureFlagProvider, ServiceLocator.getAppInfo(), ServiceLocator.getAttachmentRepository(), reportDraft, ServiceLocator.getFileProvider(), ServiceLocator.getDocumentStore(), ServiceLocator.getLocaleStore());
        ServiceLocator.setInboxRepository(shakeController);

        // Invocation comes here: it takes the controller and becomes its listener.

        ShakeActivityHandler shakeActivityHandler = new ShakeActivityHandler(featureFlagProvider, reportDraft, ServiceLocator.getScreenshotCapturer());
        ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver(application, ServiceLocator.getAppInfo(), shakeActivityHandler);
        ServiceLocator.setFeedbackRepository(activityLifecycleObserver);
        activityLifecycleObserver.register();

        // Parts that take the activity handler, and the background observers, come here.

        shakeController.checkPendingReports();
        ShakeLogger.info("Shake started.");
    }

    /**
     * Opens the SDK home screen. Does nothing before start().
     */
    public static final void show() {
        ShakeController shakeController = ServiceLocator.getInboxRepository();
        if (shakeController != null) {
            shakeController.reset();
        }
    }

    /**
     * Every SDK log message goes to the sink as well as to logcat; null stops it.
     */
    public static final void setLogSink(LogSink logSink) {
        ServiceLocator.setLogger(logSink);
    }

    /**
     * The registered user's id, or null when no user is registered.
     */
    public static final String getUserId() {
        UserRepository userRepository = ServiceLocator.getLocaleStore();
        User user = userRepository != null ? userRepository.getCachedUser() : null;
        if (user != null) {
            return user.getUserId();
        }
        return null;
    }
}
