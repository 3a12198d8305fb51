package com.syvinor.shake;

import android.app.Application;
import android.view.View;
import android.os.Build;

import java.io.File;
import java.util.Map;

import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.internal.ActiveScreenTracker;
import com.syvinor.shake.internal.ActivityHistoryLogWriter;
import com.syvinor.shake.internal.ActivityHistoryWriter;
import com.syvinor.shake.internal.ApiClient;
import com.syvinor.shake.internal.InspectTicketFormatter;
import com.syvinor.shake.internal.LogWriter;
import com.syvinor.shake.internal.NetworkTypeMapper;
import com.syvinor.shake.internal.AppDataRepository;
import com.syvinor.shake.internal.AppDataSyncUseCase;
import com.syvinor.shake.internal.ChainedCrashHandler;
import com.syvinor.shake.internal.CrashDataCollector;
import com.syvinor.shake.internal.CrashReportSerializer;
import com.syvinor.shake.internal.CrashReportStore;
import com.syvinor.shake.internal.CrashReporter;
import com.syvinor.shake.internal.SendShakeReportUseCase;
import com.syvinor.shake.internal.ShakeConfigStore;
import com.syvinor.shake.internal.ShakeReportService;
import com.syvinor.shake.internal.FetchTicketsUseCase;
import com.syvinor.shake.internal.GetTicketUseCase;
import com.syvinor.shake.internal.RemoteChatDataSource;
import com.syvinor.shake.internal.ReportDataSource;
import com.syvinor.shake.internal.ShakeDatabase;
import com.syvinor.shake.internal.TicketChatRepository;
import com.syvinor.shake.internal.BackgroundSyncManager;
import com.syvinor.shake.internal.ChatNotificationManager;
import com.syvinor.shake.internal.ChatNotificationTapHandler;
import com.syvinor.shake.internal.ChatSocketClient;
import com.syvinor.shake.internal.ClearChatNotificationsUseCase;
import com.syvinor.shake.internal.DisconnectChatUseCase;
import com.syvinor.shake.internal.FetchTicketsAction;
import com.syvinor.shake.internal.ChatReconnectListener;
import com.syvinor.shake.internal.UnreadCountUseCase;
import com.syvinor.shake.chat.UnreadChatMessagesListener;
import com.syvinor.shake.internal.TicketListUseCase;
import com.syvinor.shake.internal.TicketMapper;
import com.syvinor.shake.internal.TicketListItemMapper;
import com.syvinor.shake.internal.TicketsForUserUseCase;
import com.syvinor.shake.internal.TimeCalculator;
import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeReportData;
import com.syvinor.shake.internal.ActivityEventsManager;
import com.syvinor.shake.internal.ActivityHistoryBuilder;
import com.syvinor.shake.internal.ActivityLifecycleObserver;
import com.syvinor.shake.internal.ActivityScreenTracker;
import com.syvinor.shake.internal.AttachmentCreator;
import com.syvinor.shake.internal.BlackBoxRecorder;
import com.syvinor.shake.internal.ConsoleLogsManager;
import com.syvinor.shake.internal.FeatureFlagProvider;
import com.syvinor.shake.internal.FilesProvider;
import com.syvinor.shake.internal.LocalFilesMapper;
import com.syvinor.shake.internal.InvokeManager;
import com.syvinor.shake.internal.LogSink;
import com.syvinor.shake.internal.LogTracker;
import com.syvinor.shake.internal.NetworkBodyTrimmer;
import com.syvinor.shake.internal.NetworkTracker;
import com.syvinor.shake.internal.NotificationTracker;
import com.syvinor.shake.internal.Preferences;
import com.syvinor.shake.internal.PrivacyFilterSettings;
import com.syvinor.shake.internal.ReportBuilder;
import com.syvinor.shake.internal.ReportDefaults;
import com.syvinor.shake.internal.ReportDraft;
import com.syvinor.shake.internal.ScreenCaptureObserver;
import com.syvinor.shake.internal.ScreenCaptureHelper;
import com.syvinor.shake.internal.ScreenProvider;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.ScreenRecordingTrigger;
import com.syvinor.shake.internal.RecordingFileStore;
import com.syvinor.shake.internal.ScreenshotRedactor;
import com.syvinor.shake.internal.ScreenshotTaker;
import com.syvinor.shake.internal.SensitiveDataRedactor;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeActivityHandler;
import com.syvinor.shake.internal.ShakeController;
import com.syvinor.shake.internal.ShakeLogger;
import com.syvinor.shake.internal.ShakeReportFactory;
import com.syvinor.shake.internal.SystemEventsManager;
import com.syvinor.shake.internal.FormReportSubmitter;
import com.syvinor.shake.internal.TouchTracker;
import com.syvinor.shake.internal.UserRepository;
import com.syvinor.shake.internal.FirebaseTokenUpdater;
import com.syvinor.shake.internal.RegisterUserUseCase;
import com.syvinor.shake.internal.RemoteUserDataSource;
import com.syvinor.shake.internal.SyncUserUseCase;
import com.syvinor.shake.internal.TicketsFetchTimeStorage;
import com.syvinor.shake.internal.UnregisterUserUseCase;
import com.syvinor.shake.internal.UpdateUserIdUseCase;
import com.syvinor.shake.internal.UpdateUserMetadataUseCase;
import com.syvinor.shake.internal.UserCallRunner;
import com.syvinor.shake.internal.UserStore;
import com.syvinor.shake.internal.UserTokenStore;
import com.syvinor.shake.internal.UserUseCase;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.User;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.internal.helpers.BackgroundObserver;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.privacy.NetworkRequestsFilter;
import com.syvinor.shake.privacy.NotificationEventsFilter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        ActiveScreenTracker.setApplication(application);
        ActiveScreenTracker.setApiKey(apiKey);

        // Screen shell and tracking.
        ServiceLocator.setViewModelStore(new ViewModelStore());
        ReportDraft reportDraft = new ReportDraft();
        ServiceLocator.setReportDraft(reportDraft);
        ServiceLocator.setThemeLoader(new ShakeThemeLoader(application));
        ServiceLocator.setPreferences(new Preferences(application));
        ScreenProvider screenProvider = new ScreenProvider();
        ServiceLocator.setScreenProvider(screenProvider);
        FeatureFlagProvider featureFlagProvider = new FeatureFlagProvider();
        ServiceLocator.setFeatureFlagProvider(featureFlagProvider);
        ActivityScreenTracker activityScreenTracker = new ActivityScreenTracker(application, screenProvider);
        ServiceLocator.setActivityScreenTracker(activityScreenTracker);
        activityScreenTracker.registerCallbacks();

        // The API client on serverUrl, for every part that calls the server.
        ApiClient apiClient = new ApiClient(serverUrl);
        ServiceLocator.setApiClient(apiClient);
        // The local database of tickets, chat messages and the user.
        ShakeDatabase shakeDatabase = new ShakeDatabase(application);
        ServiceLocator.setLocalDataStore(shakeDatabase);

        // Report data, sending, recording and users come here; the controller takes them.

        // Users: the stored user (read by the report factory, tickets and chat) and its sync with
        // the server, which also follows the app data sync; the push token updater syncs it too.
        UserStore userStore = new UserStore(shakeDatabase, new UserTokenStore(application), apiClient.create(RemoteUserDataSource.class));
        ServiceLocator.setUserRepository(userStore);
        ServiceLocator.setUserStore(userStore);
        ServiceLocator.setUserUseCase(new UserUseCase(userStore));
        SyncUserUseCase syncUserUseCase = new SyncUserUseCase(userStore);
        ServiceLocator.setSyncUserUseCase(syncUserUseCase);
        ServiceLocator.setUserUseCaseExecutor(syncUserUseCase);
        FirebaseTokenUpdater firebaseTokenUpdater = new FirebaseTokenUpdater(new UserTokenStore(application), syncUserUseCase);
        ServiceLocator.setFirebaseTokenUpdater(firebaseTokenUpdater);
        ServiceLocator.setTokenUpdater(firebaseTokenUpdater);
        ServiceLocator.setUpdateUserIdUseCase(new UpdateUserIdUseCase(userStore, syncUserUseCase));
        ServiceLocator.setUpdateUserMetadataUseCase(new UpdateUserMetadataUseCase(userStore, syncUserUseCase));

        // Screen recording: the manager with its in-app and auto directories, then the trigger that
        // starts it on the host's screens and stops it in the background.
        ScreenRecordingManager screenRecordingManager = new ScreenRecordingManager(application, featureFlagProvider, new RecordingFileStore(new File(application.getFilesDir(), "shake_recordings/in_app")), new RecordingFileStore(new File(application.getFilesDir(), "shake_recordings/auto")));
        ServiceLocator.setScreenRecordingManager(screenRecordingManager);
        ScreenRecordingTrigger screenRecordingTrigger = new ScreenRecordingTrigger(application, screenRecordingManager, featureFlagProvider, new BackgroundObserver());
        ServiceLocator.setScreenRecordingTrigger(screenRecordingTrigger);
        screenRecordingTrigger.startObserving();

        // Report data: the activity history's trackers, the black box, screenshots and report
        // assembly. The report factory takes the recording manager and the user repository set above.
        SensitiveDataRedactor sensitiveDataRedactor = new SensitiveDataRedactor();
        ServiceLocator.setSensitiveDataRedactor(sensitiveDataRedactor);
        PrivacyFilterSettings privacyFilterSettings = new PrivacyFilterSettings();
        TouchTracker touchTracker = new TouchTracker(featureFlagProvider, sensitiveDataRedactor);
        ServiceLocator.setTouchTracker(touchTracker);
        NetworkTracker networkTracker = new NetworkTracker(privacyFilterSettings, sensitiveDataRedactor, new NetworkBodyTrimmer());
        ServiceLocator.setNetworkTracker(networkTracker);
        NotificationTracker notificationTracker = new NotificationTracker(privacyFilterSettings, sensitiveDataRedactor);
        ServiceLocator.setNotificationTracker(notificationTracker);
        LogTracker logTracker = new LogTracker();
        ServiceLocator.setLogTracker(logTracker);
        ConsoleLogsManager consoleLogsManager = new ConsoleLogsManager();
        ServiceLocator.setConsoleLogsManager(consoleLogsManager);
        ActivityEventsManager activityEventsManager = new ActivityEventsManager();
        ServiceLocator.setActivityEventsManager(activityEventsManager);
        application.registerActivityLifecycleCallbacks(activityEventsManager);
        SystemEventsManager systemEventsManager = new SystemEventsManager(application);
        ServiceLocator.setSystemEventsManager(systemEventsManager);
        application.registerComponentCallbacks(systemEventsManager);
        BackgroundObserver systemEventsObserver = new BackgroundObserver();
        systemEventsObserver.setListener(systemEventsManager);
        systemEventsObserver.register();
        BlackBoxRecorder blackBoxRecorder = new BlackBoxRecorder(application, featureFlagProvider);
        ServiceLocator.setBlackBoxRecorder(blackBoxRecorder);
        blackBoxRecorder.onStateChanged();
        ScreenCaptureHelper screenCaptureHelper = new ScreenCaptureHelper(screenProvider);
        ServiceLocator.setScreenCaptureHelper(screenCaptureHelper);
        ScreenshotRedactor screenshotRedactor = new ScreenshotRedactor(application, screenCaptureHelper);
        ServiceLocator.setScreenshotRedactor(screenshotRedactor);
        ActivityHistoryBuilder activityHistoryBuilder = new ActivityHistoryBuilder(systemEventsManager, touchTracker, networkTracker, activityEventsManager, logTracker, consoleLogsManager, notificationTracker, featureFlagProvider);
        ReportBuilder reportBuilder = new ReportBuilder(featureFlagProvider, new ShakeInfo(), new DeviceInfo(application), blackBoxRecorder, activityHistoryBuilder, screenProvider, new LocalFilesMapper(), ServiceLocator.getUserRepository());
        ScreenshotTaker screenshotTaker = new ScreenshotTaker(new FilesProvider(application), screenshotRedactor);
        ServiceLocator.setShakeReportFactory(new ShakeReportFactory(screenProvider, screenshotTaker, ServiceLocator.getScreenRecordingManager(), reportBuilder));

        // Sending: report upload and retry, the app data sync (then the user sync set above) and
        // the crash reporter, whose report builder keeps the threads it is given.
        ShakeConfigStore shakeConfigStore = new ShakeConfigStore(application, apiClient);
        ServiceLocator.setShakeConfigStore(shakeConfigStore);
        ServiceLocator.setSendShakeReportUseCase(new SendShakeReportUseCase(shakeConfigStore));
        AppDataRepository appDataRepository = new AppDataRepository(shakeConfigStore, featureFlagProvider);
        ServiceLocator.setAppState(appDataRepository);
        ServiceLocator.setAppDataSyncUseCase(new AppDataSyncUseCase(appDataRepository, ServiceLocator.getUserUseCaseExecutor()));
        ReportBuilder crashReportBuilder = new ReportBuilder(featureFlagProvider, new ShakeInfo(), new DeviceInfo(application), blackBoxRecorder, activityHistoryBuilder, screenProvider, new LocalFilesMapper(), ServiceLocator.getUserRepository());
        CrashReportStore crashReportStore = new CrashReportStore(application, new CrashReportSerializer());
        // The screen tracker is already registered above, so registerLifecycleCallbacks is not called.
        CrashReporter crashReporter = new CrashReporter(application, screenProvider, featureFlagProvider, touchTracker, screenshotTaker, crashReportBuilder, shakeConfigStore, new ChainedCrashHandler(), new CrashDataCollector(application), crashReportStore, activityScreenTracker, ServiceLocator.getScreenRecordingManager());
        ServiceLocator.setCrashReporter(crashReporter);
        crashReporter.installUncaughtHandler();

        // Tickets and chat (they take the users set above): the repository on the database and the
        // server, its use cases and the new chat's source, which sends through the report upload.
        TicketChatRepository ticketChatRepository = new TicketChatRepository(shakeDatabase, apiClient.create(RemoteChatDataSource.class), new TicketMapper(new TimeCalculator()));
        ServiceLocator.setTicketRepository(ticketChatRepository);
        ServiceLocator.setFetchTicketsUseCase(new FetchTicketsUseCase(ticketChatRepository, ServiceLocator.getUserRepository()));
        ServiceLocator.setGetTicketUseCase(new GetTicketUseCase(ticketChatRepository, ServiceLocator.getUserRepository()));
        ServiceLocator.setTicketsForUserUseCase(new TicketsForUserUseCase(ticketChatRepository, ServiceLocator.getUserRepository()));
        ServiceLocator.setTicketListUseCase(new TicketListUseCase(ticketChatRepository));
        ServiceLocator.setTicketMapper(new TicketListItemMapper());
        ServiceLocator.setReportDataSource(new ReportDataSource(ServiceLocator.getSendShakeReportUseCase(), ticketChatRepository));

        // Live chat: the socket re-fetches the tickets on each new message and reconnect; the chat
        // notifications, their replies, the host's unread count and the sync on coming to the
        // foreground. The socket connects for the user's app user id.
        FetchTicketsUseCase fetchTicketsUseCase = ServiceLocator.getFetchTicketsUseCase();
        ChatSocketClient chatSocketClient = new ChatSocketClient(serverUrl, new FetchTicketsAction(fetchTicketsUseCase), new ChatReconnectListener(fetchTicketsUseCase));
        DisconnectChatUseCase disconnectChatUseCase = new DisconnectChatUseCase(chatSocketClient);
        ClearChatNotificationsUseCase clearChatNotificationsUseCase = new ClearChatNotificationsUseCase(application);
        ServiceLocator.setChatNotificationManager(new ChatNotificationManager(application, ServiceLocator.getUserRepository()));
        ServiceLocator.setSessionStore(ticketChatRepository);
        ServiceLocator.setUnreadCountUseCase(new UnreadCountUseCase(ticketChatRepository));
        new BackgroundSyncManager(new BackgroundObserver(), ticketChatRepository, ServiceLocator.getUserRepository()).register();
        // The stored user's flow gives it now, and a user registered later once the server gives
        // it its id; each new id connects once.
        String[] chatUserId = new String[1];
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> userStore.observeUser().collect((value, c) -> {
            User chatUser = (User) value;
            if (chatUser != null && chatUser.getUserId() != null && !chatUser.getUserId().isEmpty() && !chatUser.getUserId().equals(chatUserId[0])) {
                chatUserId[0] = chatUser.getUserId();
                chatSocketClient.connect(chatUser.getUserId());
            }
            return kotlin.Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) continuation));

        // Unregistering wipes the user's tickets and chat, so it comes after them; registering
        // another user unregisters the stored one first.
        UnregisterUserUseCase unregisterUserUseCase = new UnregisterUserUseCase(userStore, ticketChatRepository, new TicketsFetchTimeStorage(application), disconnectChatUseCase, clearChatNotificationsUseCase);
        ServiceLocator.setUnregisterUserUseCase(unregisterUserUseCase);
        ServiceLocator.setRegisterUserUseCase(new RegisterUserUseCase(userStore, unregisterUserUseCase, syncUserUseCase));

        ShakeController shakeController = new ShakeController(screenProvider, featureFlagProvider, ServiceLocator.getTouchTracker(), ServiceLocator.getScreenRecordingManager(), reportDraft, ServiceLocator.getShakeReportFactory(), ServiceLocator.getAppDataSyncUseCase(), ServiceLocator.getUserRepository());
        ServiceLocator.setShakeController(shakeController);
        ServiceLocator.setChatNotificationTapHandler(new ChatNotificationTapHandler(featureFlagProvider, ServiceLocator.getUserRepository(), shakeController));

        // New-ticket form: the attachment factory and the submitter that hands the report on.
        ServiceLocator.setAttachmentCreator(new AttachmentCreator(application, new FilesProvider(application)));
        ServiceLocator.setFormReportSubmitter(new FormReportSubmitter());

        // Inspect screen and activity history: the report preview, the writers of the shared
        // history files and the tickets behind the unread badge.
        ServiceLocator.setInspectTicketFormatter(new InspectTicketFormatter(application, new NetworkTypeMapper()));
        LogWriter logWriter = new LogWriter();
        ServiceLocator.setActivityHistoryLogWriter(new ActivityHistoryLogWriter(logWriter));
        ServiceLocator.setActivityHistoryWriter(new ActivityHistoryWriter(application, logWriter));
        ServiceLocator.setTicketStorage(ticketChatRepository);

        // Invocation comes here: it takes the controller and becomes its listener.
        InvokeManager invokeManager = new InvokeManager(application, shakeController, ServiceLocator.getScreenRecordingManager());
        ServiceLocator.setInvokeManager(invokeManager);
        shakeController.setListener(invokeManager);
        // Screenshots are reported to apps only from API 34.
        if (Build.VERSION.SDK_INT >= 34) {
            ScreenCaptureObserver screenCaptureObserver = new ScreenCaptureObserver(application, invokeManager);
            ServiceLocator.setScreenCaptureObserver(screenCaptureObserver);
            screenCaptureObserver.register();
        }

        ShakeActivityHandler shakeActivityHandler = new ShakeActivityHandler(featureFlagProvider, reportDraft, ServiceLocator.getInvokeManager());
        ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver(application, ServiceLocator.getTouchTracker(), shakeActivityHandler);
        ServiceLocator.setActivityLifecycleObserver(activityLifecycleObserver);
        activityLifecycleObserver.register();

        // Parts that take the activity handler, and the background observers, come here.
        ServiceLocator.setShakeReportService(new ShakeReportService(screenProvider, featureFlagProvider, shakeConfigStore, shakeActivityHandler, ServiceLocator.getShakeReportFactory(), ServiceLocator.getScreenRecordingManager()));

        shakeController.checkPendingReports();
        ShakeLogger.info("Shake started.");
    }

    /**
     * Sends an automatic report without opening the Shake screens, with the files of reportData
     * and of the default report data. Does nothing before start().
     */
    public static final void silentReport(ShakeReportData reportData, ShakeReportConfiguration configuration) {
        ShakeReportService shakeReportService = ServiceLocator.getShakeReportService();
        if (shakeReportService != null) {
            shakeReportService.sendReportAsync(ReportType.AUTOMATIC.getValue(), reportData, ReportDefaults.defaultReportData(), configuration);
        }
    }

    /**
     * Saves a report of an error the host caught; it is sent at the next start. clusterId may be
     * null. Does nothing before start().
     */
    public static final void reportNonFatal(Throwable throwable, String clusterId) {
        CrashReporter crashReporter = ServiceLocator.getCrashReporter();
        if (crashReporter != null) {
            crashReporter.reportNonFatal(throwable, clusterId);
        }
    }

    /**
     * Opens the SDK home screen. Does nothing before start().
     */
    public static final void show() {
        ShakeController shakeController = ServiceLocator.getShakeController();
        if (shakeController != null) {
            shakeController.reset();
        }
    }

    /**
     * Every SDK log message goes to the sink as well as to logcat; null stops it.
     */
    public static final void setLogSink(LogSink logSink) {
        ServiceLocator.setLogSink(logSink);
    }

    /**
     * The registered user's id, or null when no user is registered.
     */
    public static final String getUserId() {
        UserRepository userRepository = ServiceLocator.getUserRepository();
        User user = userRepository != null ? userRepository.getUser() : null;
        if (user != null) {
            return user.getUserId();
        }
        return null;
    }

    /**
     * Registers the end user with the host's own id (at most 256 characters) and syncs it with the
     * server; another stored user is unregistered first. Runs in the background; does nothing
     * before start().
     */
    public static final void registerUser(String userId) {
        RegisterUserUseCase registerUserUseCase = ServiceLocator.getRegisterUserUseCase();
        if (registerUserUseCase != null) {
            UserCallRunner.registerUser(registerUserUseCase, userId);
        }
    }

    /**
     * Changes the registered end user's id (at most 256 characters) and syncs it.
     */
    public static final void updateUserId(String userId) {
        UpdateUserIdUseCase updateUserIdUseCase = ServiceLocator.getUpdateUserIdUseCase();
        if (updateUserIdUseCase != null) {
            UserCallRunner.updateUserId(updateUserIdUseCase, userId);
        }
    }

    /**
     * Replaces the registered end user's metadata (at most 51200 bytes as JSON) and syncs it.
     */
    public static final void updateUserMetadata(Map<String, ?> metadata) {
        UpdateUserMetadataUseCase updateUserMetadataUseCase = ServiceLocator.getUpdateUserMetadataUseCase();
        if (updateUserMetadataUseCase != null) {
            UserCallRunner.updateUserMetadata(updateUserMetadataUseCase, metadata);
        }
    }

    /**
     * Forgets the registered end user with its tickets, chat and chat notifications.
     */
    public static final void unregisterUser() {
        UnregisterUserUseCase unregisterUserUseCase = ServiceLocator.getUnregisterUserUseCase();
        if (unregisterUserUseCase != null) {
            UserCallRunner.unregisterUser(unregisterUserUseCase);
        }
    }

    /**
     * Stores the push service's token and syncs the user with it.
     */
    public static final void updateFirebaseToken(String token) {
        FirebaseTokenUpdater firebaseTokenUpdater = ServiceLocator.getFirebaseTokenUpdater();
        if (firebaseTokenUpdater != null) {
            firebaseTokenUpdater.execute(new FirebaseTokenUpdater.Params(token));
        }
    }

    /**
     * The listener hears the number of unread support chat messages on the main thread, at once
     * and each time it changes; null stops it. Counting starts only after start().
     */
    public static final void setUnreadChatMessagesListener(UnreadChatMessagesListener listener) {
        ActiveScreenTracker.setListener(listener);
        UnreadCountUseCase unreadCountUseCase = ServiceLocator.getUnreadCountUseCase();
        if (unreadCountUseCase != null) {
            unreadCountUseCase.execute(kotlin.Unit.INSTANCE);
        }
    }

    /**
     * Adds a line to the activity history's custom logs. Does nothing before start().
     */
    public static final void log(LogLevel level, String message) {
        LogTracker logTracker = ServiceLocator.getLogTracker();
        if (logTracker != null) {
            logTracker.log(level, message);
        }
    }

    /**
     * The view is painted over in every screenshot while it is on screen.
     */
    public static final void addPrivateView(View view) {
        ScreenCaptureHelper screenCaptureHelper = ServiceLocator.getScreenCaptureHelper();
        if (screenCaptureHelper != null) {
            screenCaptureHelper.addPrivateView(view);
        }
    }

    public static final void removePrivateView(View view) {
        ScreenCaptureHelper screenCaptureHelper = ServiceLocator.getScreenCaptureHelper();
        if (screenCaptureHelper != null) {
            screenCaptureHelper.removePrivateView(view);
        }
    }

    public static final void clearPrivateViews() {
        ScreenCaptureHelper screenCaptureHelper = ServiceLocator.getScreenCaptureHelper();
        if (screenCaptureHelper != null) {
            screenCaptureHelper.clearPrivateViews();
        }
    }

    /**
     * Adds an HTTP exchange of the app to the activity history, after the network requests filter
     * and the SDK's redaction.
     */
    public static final void insertNetworkRequest(NetworkRequest networkRequest) {
        NetworkTracker networkTracker = ServiceLocator.getNetworkTracker();
        if (networkTracker != null) {
            networkTracker.insertNetworkRequest(networkRequest);
        }
    }

    /**
     * Adds a notification the app showed to the activity history, after the notification events
     * filter and the SDK's redaction.
     */
    public static final void insertNotificationEvent(NotificationEvent notificationEvent) {
        NotificationTracker notificationTracker = ServiceLocator.getNotificationTracker();
        if (notificationTracker != null) {
            notificationTracker.insertNotificationEvent(notificationEvent);
        }
    }

    /**
     * null removes the filter. Both filters live in one settings object, reached through the
     * network tracker.
     */
    public static final void setNetworkRequestsFilter(NetworkRequestsFilter filter) {
        NetworkTracker networkTracker = ServiceLocator.getNetworkTracker();
        if (networkTracker != null) {
            networkTracker.getPrivacyFilterSettings().setNetworkRequestsFilter(filter);
        }
    }

    public static final void setNotificationEventsFilter(NotificationEventsFilter filter) {
        NetworkTracker networkTracker = ServiceLocator.getNetworkTracker();
        if (networkTracker != null) {
            networkTracker.getPrivacyFilterSettings().setNotificationEventsFilter(filter);
        }
    }

    /**
     * Key and value go with every report; a null value removes the key.
     */
    public static final void setMetadata(String key, String value) {
        ReportDefaults.setMetadata(key, value);
    }

    public static final void clearMetadata() {
        ReportDefaults.clearMetadata();
    }
}
