package com.syvinor.shake.internal;

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

/**
 * Static registry of shared SDK collaborators. Every field starts null and stays null until its
 * setter runs. Getters return whatever is stored, with no check, so a read before setup yields
 * null.
 */
public final class ServiceLocator {
    /**
     * Field and accessor names do not always match the held type. For example, ticketRepository
     * holds a ScreenCaptureHelper and authService holds an InspectTicketFormatter. Match by type
     * when wiring or reading.
     */
    private static TicketRepository sessionStore;
    private static InspectTicketFormatter authService;
    private static TicketSyncTask deviceInfo;
    private static LogSink logger;
    private static ShakeThemeLoader themeLoader;
    private static ScreenCaptureHelper ticketRepository;
    private static SensitiveDataRedactor screenshotRepository;
    private static ScreenshotRedactor formRepository;
    private static ScreenProvider sessionRepository;
    private static CrashReporter chatRepository;
    private static ActivityLifecycleObserver feedbackRepository;
    private static ScreenRecordingManager attachmentRepository;
    private static ScreenRecordingTrigger reportRepository;
    private static ShakeController inboxRepository;
    private static TicketDetailRepository ticketDetailRepository;
    private static AttachmentCreator reportConfig;
    private static androidx.lifecycle.ViewModelStore lifecycleOwner;
    private static ChatStore chatStore;
    private static SettingsStore settingsStore;
    private static TicketMapper2 ticketMapper;
    private static UserStore userStore;
    private static FetchTicketsUseCase networkMonitor;
    private static SendShakeReportUseCase pushHandler;
    private static ReportDataSource reportDataSource;
    private static DeviceRepo deviceRepo;
    private static AppDataSyncUseCase documentStore;
    private static ErrorReporter errorReporter;
    private static FileStore fileStore;
    private static TokenUpdater tokenUpdater;
    private static Preferences sharedPrefs;
    private static ChatNotificationTapHandler dialogHost;
    private static ChatNotificationManager languageManager;
    private static GetTicketUseCase imageLoader;
    private static TicketRepository ticketStorage;
    private static TriggerManager triggerManager;
    private static TicketListUseCase analyticsTracker;
    private static CrashHandler crashHandler;
    private static TicketsForUserUseCase sensorManager;
    private static UserUseCase appLifecycle;
    private static RegisterUserUseCase okHttpClient;
    private static UnregisterUserUseCase sessionTracker;
    private static UpdateUserIdUseCase debugTools;
    private static UpdateUserMetadataUseCase bugReportSender;
    private static UserUseCaseExecutor captureController;
    private static FirebaseTokenUpdater tokenSyncer;
    private static SyncUserUseCase syncUser;
    private static UploadQueue uploadQueue;
    private static ActivityHistoryLogWriter crashReporter;
    private static ActivityHistoryWriter localeProvider;
    private static LocalDataStore keyStore;
    private static SuspendAction appState;
    private static UserRepository localeStore;
    private static TicketRepository ticketPreferences;
    private static ShakeConfigStore tokenStore;
    private static SystemEventsManager profileCache;
    private static TouchTracker appInfo;
    private static NetworkTracker reportFormatter;
    private static ActivityEventsManager jsonParser;
    private static NotificationTracker shakeDetector;
    private static InvokeManager screenshotCapturer;
    private static ShakeReportService logcatCollector;
    private static ReportDraft permissionHelper;
    private static ShakeReportFactory fileProvider;
    private static BlackBoxRecorder firebaseTokenStorage;
    private static LogTracker preferences;
    private static ConsoleLogsManager uiThemeStore;
    private static FeatureFlagProvider ticketService;
    private static ApiClient apiClient;
    private static ScreenCaptureObserver chatService;
    private static ActivityScreenTracker attachmentStore;
    /**
     * All state is static and nothing is volatile or locked. A value set on one thread is visible
     * on another only if something else orders the two. INSTANCE carries no state of its own.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Private so INSTANCE stays the only object; members are reached statically.
     */
    private ServiceLocator() {
    }

    /**
     * Read by ViewModelFactory.createInboxViewModel when each inbox factory is built.
     */
    public static final TicketMapper2 getTicketMapper() {
        return ticketMapper;
    }

    public static final ScreenCaptureHelper getTicketRepository() {
        return ticketRepository;
    }

    public static final AppDataSyncUseCase getDocumentStore() {
        return documentStore;
    }

    public static final ShakeConfigStore getTokenStore() {
        return tokenStore;
    }

    public static final ActivityScreenTracker getAttachmentStore() {
        return attachmentStore;
    }

    public static final ScreenRecordingManager getAttachmentRepository() {
        return attachmentRepository;
    }

    public static final ScreenRecordingTrigger getReportRepository() {
        return reportRepository;
    }

    /**
     * Returns the ScreenCaptureObserver stored by setChatService.
     */
    public static final ScreenCaptureObserver getChatService() {
        return chatService;
    }

    public static final ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static final TokenUpdater getTokenUpdater() {
        return tokenUpdater;
    }

    public static final SensitiveDataRedactor getScreenshotRepository() {
        return screenshotRepository;
    }

    public static final ReportDraft getPermissionHelper() {
        return permissionHelper;
    }

    public static final InvokeManager getScreenshotCapturer() {
        return screenshotCapturer;
    }

    public static final ShakeController getInboxRepository() {
        return inboxRepository;
    }

    public static final TicketDetailRepository getTicketDetailRepository() {
        return ticketDetailRepository;
    }

    public static final ShakeThemeLoader getThemeLoader() {
        return themeLoader;
    }

    public static final ChatNotificationManager getLanguageManager() {
        return languageManager;
    }

    /**
     * Returns the ShakeReportService stored by setLogcatCollector.
     */
    public static final ShakeReportService getLogcatCollector() {
        return logcatCollector;
    }

    public static final ReportDataSource getReportDataSource() {
        return reportDataSource;
    }

    public static final UploadQueue getUploadQueue() {
        return uploadQueue;
    }

    public static final FileStore getFileStore() {
        return fileStore;
    }

    public static final SystemEventsManager getProfileCache() {
        return profileCache;
    }

    public static final ChatNotificationTapHandler getDialogHost() {
        return dialogHost;
    }

    public static final UserStore getUserStore() {
        return userStore;
    }

    public static final TicketRepository getTicketPreferences() {
        return ticketPreferences;
    }

    public static final TouchTracker getAppInfo() {
        return appInfo;
    }

    /**
     * Holds the FirebaseTokenUpdater, a UseCase whose execute expects a
     * FirebaseTokenUpdater.Params.
     */
    public static final FirebaseTokenUpdater getTokenSyncer() {
        return tokenSyncer;
    }

    public static final UserUseCaseExecutor getCaptureController() {
        return captureController;
    }

    public static final ActivityHistoryWriter getLocaleProvider() {
        return localeProvider;
    }

    /**
     * Returns the ActivityHistoryLogWriter, not a CrashReporter. It is passed to the chat
     * view-model factory.
     */
    public static final ActivityHistoryLogWriter getCrashReporter() {
        return crashReporter;
    }

    public static final ChatStore getChatStore() {
        return chatStore;
    }

    public static final DeviceRepo getDeviceRepo() {
        return deviceRepo;
    }

    public static final ActivityLifecycleObserver getFeedbackRepository() {
        return feedbackRepository;
    }

    /**
     * The CrashReporter instance lives here under the chat name.
     */
    public static final CrashReporter getChatRepository() {
        return chatRepository;
    }

    public static final FeatureFlagProvider getTicketService() {
        return ticketService;
    }

    /**
     * Returns the FetchTicketsUseCase. Both the ticket-detail and inbox factories take it.
     */
    public static final FetchTicketsUseCase getNetworkMonitor() {
        return networkMonitor;
    }

    public static final TicketRepository getTicketStorage() {
        return ticketStorage;
    }

    /**
     * The Preferences passed to nearly every view-model factory.
     */
    public static final Preferences getSharedPrefs() {
        return sharedPrefs;
    }

    public static final LogSink getLogger() {
        return logger;
    }

    public static final ApiClient getApiClient() {
        return apiClient;
    }

    public static final TicketSyncTask getDeviceInfo() {
        return deviceInfo;
    }

    public static final LogTracker getPreferences() {
        return preferences;
    }

    public static final NetworkTracker getReportFormatter() {
        return reportFormatter;
    }

    public static final androidx.lifecycle.ViewModelStore getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static final NotificationTracker getShakeDetector() {
        return shakeDetector;
    }

    /**
     * Returns the GetTicketUseCase used for ticket detail.
     */
    public static final GetTicketUseCase getImageLoader() {
        return imageLoader;
    }

    /**
     * Returns the TicketsForUserUseCase used for ticket detail.
     */
    public static final TicketsForUserUseCase getSensorManager() {
        return sensorManager;
    }

    public static final CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public static final TriggerManager getTriggerManager() {
        return triggerManager;
    }

    /**
     * Returns the TicketListUseCase used by the inbox factory.
     */
    public static final TicketListUseCase getAnalyticsTracker() {
        return analyticsTracker;
    }

    /**
     * Returns the UserUseCase shared by the report-submit and inbox factories.
     */
    public static final UserUseCase getAppLifecycle() {
        return appLifecycle;
    }

    public static final TicketRepository getSessionStore() {
        return sessionStore;
    }

    /**
     * Returns the AttachmentCreator passed to the form factory.
     */
    public static final AttachmentCreator getReportConfig() {
        return reportConfig;
    }

    public static final BlackBoxRecorder getFirebaseTokenStorage() {
        return firebaseTokenStorage;
    }

    public static final SettingsStore getSettingsStore() {
        return settingsStore;
    }

    /**
     * Returns the InspectTicketFormatter passed to ReportViewModelFactory2.
     */
    public static final InspectTicketFormatter getAuthService() {
        return authService;
    }

    /**
     * Setters overwrite without checks. Null clears a slot, and a second call replaces the first
     * value.
     */
    public static final void setAppState(SuspendAction suspendAction) {
        appState = suspendAction;
    }

    public static final UserRepository getLocaleStore() {
        return localeStore;
    }

    public static final void setLocaleStore(UserRepository userRepository) {
        localeStore = userRepository;
    }

    public static final void setTicketPreferences(TicketRepository ticketRepository) {
        ticketPreferences = ticketRepository;
    }

    public static final void setTokenStore(ShakeConfigStore shakeConfigStore) {
        tokenStore = shakeConfigStore;
    }

    public static final void setProfileCache(SystemEventsManager systemEventsManager) {
        profileCache = systemEventsManager;
    }

    public static final void setAppInfo(TouchTracker touchTracker) {
        appInfo = touchTracker;
    }

    public static final void setReportFormatter(NetworkTracker networkTracker) {
        reportFormatter = networkTracker;
    }

    public static final void setJsonParser(ActivityEventsManager activityEventsManager) {
        jsonParser = activityEventsManager;
    }

    public static final void setShakeDetector(NotificationTracker notificationTracker) {
        shakeDetector = notificationTracker;
    }

    public static final void setScreenshotCapturer(InvokeManager invokeManager) {
        screenshotCapturer = invokeManager;
    }

    public static final void setLogcatCollector(ShakeReportService shakeReportService) {
        logcatCollector = shakeReportService;
    }

    public static final void setPermissionHelper(ReportDraft reportDraft) {
        permissionHelper = reportDraft;
    }

    public static final ShakeReportFactory getFileProvider() {
        return fileProvider;
    }

    public static final void setFileProvider(ShakeReportFactory shakeReportFactory) {
        fileProvider = shakeReportFactory;
    }

    public static final void setFirebaseTokenStorage(BlackBoxRecorder blackBoxRecorder) {
        firebaseTokenStorage = blackBoxRecorder;
    }

    public static final void setPreferences(LogTracker logTracker) {
        preferences = logTracker;
    }

    public static final void setUiThemeStore(ConsoleLogsManager consoleLogsManager) {
        uiThemeStore = consoleLogsManager;
    }

    public static final void setTicketService(FeatureFlagProvider featureFlagProvider) {
        ticketService = featureFlagProvider;
    }

    public static final void setApiClient(ApiClient value) {
        apiClient = value;
    }

    public static final void setChatService(ScreenCaptureObserver screenCaptureObserver) {
        chatService = screenCaptureObserver;
    }

    public static final void setAttachmentStore(ActivityScreenTracker activityScreenTracker) {
        attachmentStore = activityScreenTracker;
    }

    public static final void setSessionStore(TicketRepository value) {
        sessionStore = value;
    }

    public static final void setLogger(LogSink value) {
        logger = value;
    }

    /**
     * The parameter type decides what getTicketRepository later returns.
     */
    public static final void setTicketRepository(ScreenCaptureHelper screenCaptureHelper) {
        ticketRepository = screenCaptureHelper;
    }

    public static final void setScreenshotRepository(SensitiveDataRedactor sensitiveDataRedactor) {
        screenshotRepository = sensitiveDataRedactor;
    }

    public static final void setFormRepository(ScreenshotRedactor screenshotRedactor) {
        formRepository = screenshotRedactor;
    }

    public static final void setSessionRepository(ScreenProvider screenProvider) {
        sessionRepository = screenProvider;
    }

    public static final void setChatRepository(CrashReporter value) {
        chatRepository = value;
    }

    public static final void setFeedbackRepository(ActivityLifecycleObserver activityLifecycleObserver) {
        feedbackRepository = activityLifecycleObserver;
    }

    public static final void setAttachmentRepository(ScreenRecordingManager screenRecordingManager) {
        attachmentRepository = screenRecordingManager;
    }

    public static final void setReportRepository(ScreenRecordingTrigger screenRecordingTrigger) {
        reportRepository = screenRecordingTrigger;
    }

    public static final void setInboxRepository(ShakeController shakeController) {
        inboxRepository = shakeController;
    }

    public static final void setTicketDetailRepository(TicketDetailRepository value) {
        ticketDetailRepository = value;
    }

    public static final void setReportConfig(AttachmentCreator attachmentCreator) {
        reportConfig = attachmentCreator;
    }

    public static final void setLifecycleOwner(androidx.lifecycle.ViewModelStore value) {
        lifecycleOwner = value;
    }

    public static final void setChatStore(ChatStore value) {
        chatStore = value;
    }

    public static final void setSettingsStore(SettingsStore value) {
        settingsStore = value;
    }

    public static final void setTicketMapper(TicketMapper2 value) {
        ticketMapper = value;
    }

    public static final void setUserStore(UserStore value) {
        userStore = value;
    }

    public static final void setNetworkMonitor(FetchTicketsUseCase fetchTicketsUseCase) {
        networkMonitor = fetchTicketsUseCase;
    }

    public static final SendShakeReportUseCase getPushHandler() {
        return pushHandler;
    }

    public static final void setPushHandler(SendShakeReportUseCase sendShakeReportUseCase) {
        pushHandler = sendShakeReportUseCase;
    }

    public static final void setReportDataSource(ReportDataSource value) {
        reportDataSource = value;
    }

    public static final void setDeviceRepo(DeviceRepo value) {
        deviceRepo = value;
    }

    public static final void setDocumentStore(AppDataSyncUseCase appDataSyncUseCase) {
        documentStore = appDataSyncUseCase;
    }

    public static final void setErrorReporter(ErrorReporter value) {
        errorReporter = value;
    }

    public static final void setFileStore(FileStore value) {
        fileStore = value;
    }

    public static final void setTokenUpdater(TokenUpdater value) {
        tokenUpdater = value;
    }

    /**
     * Factories copy this reference when created. Setting it later does not reach factories
     * already built.
     */
    public static final void setSharedPrefs(Preferences preferences) {
        sharedPrefs = preferences;
    }

    public static final void setDialogHost(ChatNotificationTapHandler chatNotificationTapHandler) {
        dialogHost = chatNotificationTapHandler;
    }

    public static final void setLanguageManager(ChatNotificationManager chatNotificationManager) {
        languageManager = chatNotificationManager;
    }

    public static final void setImageLoader(GetTicketUseCase getTicketUseCase) {
        imageLoader = getTicketUseCase;
    }

    public static final void setTicketStorage(TicketRepository value) {
        ticketStorage = value;
    }

    public static final void setTriggerManager(TriggerManager value) {
        triggerManager = value;
    }

    public static final void setAnalyticsTracker(TicketListUseCase ticketListUseCase) {
        analyticsTracker = ticketListUseCase;
    }

    public static final void setCrashHandler(CrashHandler value) {
        crashHandler = value;
    }

    public static final void setSensorManager(TicketsForUserUseCase ticketsForUserUseCase) {
        sensorManager = ticketsForUserUseCase;
    }

    public static final void setAppLifecycle(UserUseCase userUseCase) {
        appLifecycle = userUseCase;
    }

    public static final void setOkHttpClient(RegisterUserUseCase registerUserUseCase) {
        okHttpClient = registerUserUseCase;
    }

    public static final void setSessionTracker(UnregisterUserUseCase unregisterUserUseCase) {
        sessionTracker = unregisterUserUseCase;
    }

    public static final void setDebugTools(UpdateUserIdUseCase updateUserIdUseCase) {
        debugTools = updateUserIdUseCase;
    }

    public static final void setBugReportSender(UpdateUserMetadataUseCase updateUserMetadataUseCase) {
        bugReportSender = updateUserMetadataUseCase;
    }

    public static final RegisterUserUseCase getOkHttpClient() {
        return okHttpClient;
    }

    public static final UnregisterUserUseCase getSessionTracker() {
        return sessionTracker;
    }

    public static final UpdateUserIdUseCase getDebugTools() {
        return debugTools;
    }

    public static final UpdateUserMetadataUseCase getBugReportSender() {
        return bugReportSender;
    }

    public static final void setCaptureController(UserUseCaseExecutor userUseCaseExecutor) {
        captureController = userUseCaseExecutor;
    }

    /**
     * Replacing this does not affect code that already holds the old updater.
     */
    public static final void setTokenSyncer(FirebaseTokenUpdater firebaseTokenUpdater) {
        tokenSyncer = firebaseTokenUpdater;
    }

    public static final void setSyncUser(SyncUserUseCase syncUserUseCase) {
        syncUser = syncUserUseCase;
    }

    public static final void setUploadQueue(UploadQueue value) {
        uploadQueue = value;
    }

    public static final void setCrashReporter(ActivityHistoryLogWriter activityHistoryLogWriter) {
        crashReporter = activityHistoryLogWriter;
    }

    public static final void setLocaleProvider(ActivityHistoryWriter activityHistoryWriter) {
        localeProvider = activityHistoryWriter;
    }

    public static final void setAuthService(InspectTicketFormatter inspectTicketFormatter) {
        authService = inspectTicketFormatter;
    }

    public static final void setDeviceInfo(TicketSyncTask ticketSyncTask) {
        deviceInfo = ticketSyncTask;
    }

    public static final void setThemeLoader(ShakeThemeLoader shakeThemeLoader) {
        themeLoader = shakeThemeLoader;
    }

    public static final void setKeyStore(LocalDataStore localDataStore) {
        keyStore = localDataStore;
    }
}
