/*
 * Holds one shared instance of each SDK service in static fields, written through static setters
 * and read through static getters. INSTANCE and the private constructor give the class a single
 * object, but all of its state is static. Nothing here creates or checks a service: every field
 * except INSTANCE starts null and changes only when its setter runs, so setup code must call the
 * setters before readers such as ViewModelFactory use the getters. The slots are independent even
 * where two share a type, and a later setter call replaces the earlier value for every read that
 * follows.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

public final class ServiceLocator {
    /**
     * sessionStore, ticketStorage and ticketRepository all hold a TicketRepository but are three
     * separate slots, so setting one leaves the other two unchanged.
     */
    private static TicketRepository sessionStore;
    private static InspectTicketFormatter inspectTicketFormatter;
    private static UnreadCountUseCase unreadCountUseCase;
    private static LogSink logSink;
    private static ShakeThemeLoader themeLoader;
    private static ScreenCaptureHelper screenCaptureHelper;
    private static SensitiveDataRedactor sensitiveDataRedactor;
    private static ScreenshotRedactor screenshotRedactor;
    private static ScreenProvider screenProvider;
    private static CrashReporter crashReporter;
    private static ActivityLifecycleObserver activityLifecycleObserver;
    private static ScreenRecordingManager screenRecordingManager;
    private static ScreenRecordingTrigger screenRecordingTrigger;
    private static ShakeController shakeController;
    private static FormReportSubmitter formReportSubmitter;
    private static AttachmentCreator attachmentCreator;
    private static androidx.lifecycle.ViewModelStore viewModelStore;
    private static ChatStore chatStore;
    private static SettingsStore settingsStore;
    private static TicketListItemMapper ticketMapper;
    private static UserStore userStore;
    private static FetchTicketsUseCase fetchTicketsUseCase;
    private static SendShakeReportUseCase sendShakeReportUseCase;
    private static ReportDataSource reportDataSource;
    private static DeviceRepo deviceRepo;
    private static AppDataSyncUseCase appDataSyncUseCase;
    private static ErrorReporter errorReporter;
    private static FileStore fileStore;
    /**
     * tokenUpdater and firebaseTokenUpdater are also separate slots: storing a
     * FirebaseTokenUpdater with setFirebaseTokenUpdater does not make getTokenUpdater return it.
     */
    private static TokenUpdater tokenUpdater;
    private static Preferences preferences;
    private static ChatNotificationTapHandler chatNotificationTapHandler;
    private static ChatNotificationManager chatNotificationManager;
    private static GetTicketUseCase getTicketUseCase;
    private static TicketRepository ticketStorage;
    private static TriggerManager triggerManager;
    private static TicketListUseCase ticketListUseCase;
    private static CrashHandler crashHandler;
    private static TicketsForUserUseCase ticketsForUserUseCase;
    private static UserUseCase userUseCase;
    private static RegisterUserUseCase registerUserUseCase;
    private static UnregisterUserUseCase unregisterUserUseCase;
    private static UpdateUserIdUseCase updateUserIdUseCase;
    private static UpdateUserMetadataUseCase updateUserMetadataUseCase;
    private static UserUseCaseExecutor userUseCaseExecutor;
    private static FirebaseTokenUpdater firebaseTokenUpdater;
    private static SyncUserUseCase syncUserUseCase;
    private static UploadQueue uploadQueue;
    private static ActivityHistoryLogWriter activityHistoryLogWriter;
    private static ActivityHistoryWriter activityHistoryWriter;
    private static LocalDataStore localDataStore;
    private static SuspendAction appState;
    private static UserRepository userRepository;
    private static TicketRepository ticketRepository;
    private static ShakeConfigStore shakeConfigStore;
    private static SystemEventsManager systemEventsManager;
    private static TouchTracker touchTracker;
    private static NetworkTracker networkTracker;
    private static ActivityEventsManager activityEventsManager;
    private static NotificationTracker notificationTracker;
    private static InvokeManager invokeManager;
    private static ShakeReportService shakeReportService;
    private static ReportDraft reportDraft;
    private static ShakeReportFactory shakeReportFactory;
    private static BlackBoxRecorder blackBoxRecorder;
    private static LogTracker logTracker;
    private static ConsoleLogsManager consoleLogsManager;
    private static FeatureFlagProvider featureFlagProvider;
    private static ApiClient apiClient;
    private static ScreenCaptureObserver screenCaptureObserver;
    private static ActivityScreenTracker activityScreenTracker;
    /**
     * The single instance. Every field and accessor is static, so INSTANCE carries no state of its
     * own.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    /**
     * Read by ViewModelFactory.createHomeViewModel when each inbox factory is built.
     */
    public static final TicketListItemMapper getTicketMapper() {
        return ticketMapper;
    }

    public static final ScreenCaptureHelper getScreenCaptureHelper() {
        return screenCaptureHelper;
    }

    public static final AppDataSyncUseCase getAppDataSyncUseCase() {
        return appDataSyncUseCase;
    }

    public static final ShakeConfigStore getShakeConfigStore() {
        return shakeConfigStore;
    }

    public static final ActivityScreenTracker getActivityScreenTracker() {
        return activityScreenTracker;
    }

    public static final ScreenRecordingManager getScreenRecordingManager() {
        return screenRecordingManager;
    }

    public static final ScreenRecordingTrigger getScreenRecordingTrigger() {
        return screenRecordingTrigger;
    }

    /**
     * Returns the ScreenCaptureObserver stored by setScreenCaptureObserver.
     */
    public static final ScreenCaptureObserver getScreenCaptureObserver() {
        return screenCaptureObserver;
    }

    /**
     * ViewModelFactory.createChatViewModel reads this; it returns null until setErrorReporter has
     * run.
     */
    public static final ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /**
     * createChatViewModel reads this slot, not getFirebaseTokenUpdater, so the chat factory gets
     * whatever setTokenUpdater stored, or null.
     */
    public static final TokenUpdater getTokenUpdater() {
        return tokenUpdater;
    }

    public static final SensitiveDataRedactor getSensitiveDataRedactor() {
        return sensitiveDataRedactor;
    }

    public static final ReportDraft getReportDraft() {
        return reportDraft;
    }

    public static final InvokeManager getInvokeManager() {
        return invokeManager;
    }

    public static final ShakeController getShakeController() {
        return shakeController;
    }

    /**
     * ViewModelFactory.createFormViewModel reads this together with getAttachmentCreator.
     */
    public static final FormReportSubmitter getFormReportSubmitter() {
        return formReportSubmitter;
    }

    public static final ShakeThemeLoader getThemeLoader() {
        return themeLoader;
    }

    public static final ChatNotificationManager getChatNotificationManager() {
        return chatNotificationManager;
    }

    /**
     * Returns the ShakeReportService stored by setShakeReportService.
     */
    public static final ShakeReportService getShakeReportService() {
        return shakeReportService;
    }

    /**
     * ViewModelFactory.createNewChatViewModel reads this, placing it after the report.
     */
    public static final ReportDataSource getReportDataSource() {
        return reportDataSource;
    }

    /**
     * ViewModelFactory.createHomeViewModel reads this; it stays null until setUploadQueue has run.
     */
    public static final UploadQueue getUploadQueue() {
        return uploadQueue;
    }

    /**
     * createChatViewModel reads this; a null slot is passed on unchecked.
     */
    public static final FileStore getFileStore() {
        return fileStore;
    }

    public static final SystemEventsManager getSystemEventsManager() {
        return systemEventsManager;
    }

    public static final ChatNotificationTapHandler getChatNotificationTapHandler() {
        return chatNotificationTapHandler;
    }

    /**
     * createHomeViewModel reads this alongside the ticket mapper.
     */
    public static final UserStore getUserStore() {
        return userStore;
    }

    /**
     * Returns only the ticketRepository slot. The inspect factory reads getTicketStorage instead,
     * so a value set here does not reach it.
     */
    public static final TicketRepository getTicketRepository() {
        return ticketRepository;
    }

    public static final TouchTracker getTouchTracker() {
        return touchTracker;
    }

    /**
     * Returns only what setFirebaseTokenUpdater stored. It is not derived from the tokenUpdater
     * slot, even when that slot holds a FirebaseTokenUpdater.
     */
    public static final FirebaseTokenUpdater getFirebaseTokenUpdater() {
        return firebaseTokenUpdater;
    }

    public static final UserUseCaseExecutor getUserUseCaseExecutor() {
        return userUseCaseExecutor;
    }

    /**
     * The activity-history detail factory reads this, while getActivityHistoryLogWriter serves the
     * activity-history factory; the two writers live in separate slots.
     */
    public static final ActivityHistoryWriter getActivityHistoryWriter() {
        return activityHistoryWriter;
    }

    /**
     * Returns the ActivityHistoryLogWriter. It is passed to the activity-history
     * view-model factory.
     */
    public static final ActivityHistoryLogWriter getActivityHistoryLogWriter() {
        return activityHistoryLogWriter;
    }

    /**
     * createChatViewModel reads this as its first ServiceLocator argument.
     */
    public static final ChatStore getChatStore() {
        return chatStore;
    }

    /**
     * createChatViewModel reads this.
     */
    public static final DeviceRepo getDeviceRepo() {
        return deviceRepo;
    }

    public static final ActivityLifecycleObserver getActivityLifecycleObserver() {
        return activityLifecycleObserver;
    }

    public static final CrashReporter getCrashReporter() {
        return crashReporter;
    }

    public static final FeatureFlagProvider getFeatureFlagProvider() {
        return featureFlagProvider;
    }

    /**
     * The chat factory and the home factory both read this one slot, so one setFetchTicketsUseCase
     * call supplies both.
     */
    public static final FetchTicketsUseCase getFetchTicketsUseCase() {
        return fetchTicketsUseCase;
    }

    /**
     * The inspect factory reads this slot, not ticketRepository or sessionStore.
     */
    public static final TicketRepository getTicketStorage() {
        return ticketStorage;
    }

    /**
     * Six of the eight ViewModelFactory methods read this; createTicketMarkViewModel and
     * createHomeViewModel do not. Each factory gets whatever Preferences is stored at the moment
     * it is built.
     */
    public static final Preferences getPreferences() {
        return preferences;
    }

    public static final LogSink getLogSink() {
        return logSink;
    }

    public static final ApiClient getApiClient() {
        return apiClient;
    }

    public static final UnreadCountUseCase getUnreadCountUseCase() {
        return unreadCountUseCase;
    }

    public static final LogTracker getLogTracker() {
        return logTracker;
    }

    public static final NetworkTracker getNetworkTracker() {
        return networkTracker;
    }

    public static final androidx.lifecycle.ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public static final NotificationTracker getNotificationTracker() {
        return notificationTracker;
    }

    /**
     * createChatViewModel reads this.
     */
    public static final GetTicketUseCase getGetTicketUseCase() {
        return getTicketUseCase;
    }

    /**
     * createChatViewModel reads this after the get-ticket use case.
     */
    public static final TicketsForUserUseCase getTicketsForUserUseCase() {
        return ticketsForUserUseCase;
    }

    /**
     * createHomeViewModel reads this.
     */
    public static final CrashHandler getCrashHandler() {
        return crashHandler;
    }

    /**
     * createChatViewModel reads this.
     */
    public static final TriggerManager getTriggerManager() {
        return triggerManager;
    }

    /**
     * createHomeViewModel reads this.
     */
    public static final TicketListUseCase getTicketListUseCase() {
        return ticketListUseCase;
    }

    /**
     * Returns the UserUseCase shared by the new-chat and inbox factories.
     */
    public static final UserUseCase getUserUseCase() {
        return userUseCase;
    }

    /**
     * Returns the sessionStore slot, which is separate from ticketStorage and ticketRepository.
     */
    public static final TicketRepository getSessionStore() {
        return sessionStore;
    }

    /**
     * createFormViewModel reads this.
     */
    public static final AttachmentCreator getAttachmentCreator() {
        return attachmentCreator;
    }

    public static final BlackBoxRecorder getBlackBoxRecorder() {
        return blackBoxRecorder;
    }

    /**
     * createChatViewModel reads this.
     */
    public static final SettingsStore getSettingsStore() {
        return settingsStore;
    }

    /**
     * Returns the InspectTicketFormatter passed to InspectViewModelFactory.
     */
    public static final InspectTicketFormatter getInspectTicketFormatter() {
        return inspectTicketFormatter;
    }

    public static final void setAppState(SuspendAction value) {
        appState = value;
    }

    public static final UserRepository getUserRepository() {
        return userRepository;
    }

    public static final void setUserRepository(UserRepository value) {
        userRepository = value;
    }

    /**
     * Writes only ticketRepository; ticketStorage and sessionStore keep their own values.
     */
    public static final void setTicketRepository(TicketRepository value) {
        ticketRepository = value;
    }

    public static final void setShakeConfigStore(ShakeConfigStore value) {
        shakeConfigStore = value;
    }

    public static final void setSystemEventsManager(SystemEventsManager value) {
        systemEventsManager = value;
    }

    public static final void setTouchTracker(TouchTracker value) {
        touchTracker = value;
    }

    public static final void setNetworkTracker(NetworkTracker value) {
        networkTracker = value;
    }

    public static final void setActivityEventsManager(ActivityEventsManager value) {
        activityEventsManager = value;
    }

    public static final void setNotificationTracker(NotificationTracker value) {
        notificationTracker = value;
    }

    public static final void setInvokeManager(InvokeManager value) {
        invokeManager = value;
    }

    public static final void setShakeReportService(ShakeReportService value) {
        shakeReportService = value;
    }

    public static final void setReportDraft(ReportDraft value) {
        reportDraft = value;
    }

    public static final ShakeReportFactory getShakeReportFactory() {
        return shakeReportFactory;
    }

    public static final void setShakeReportFactory(ShakeReportFactory value) {
        shakeReportFactory = value;
    }

    public static final void setBlackBoxRecorder(BlackBoxRecorder value) {
        blackBoxRecorder = value;
    }

    public static final void setLogTracker(LogTracker value) {
        logTracker = value;
    }

    public static final void setConsoleLogsManager(ConsoleLogsManager value) {
        consoleLogsManager = value;
    }

    public static final void setFeatureFlagProvider(FeatureFlagProvider value) {
        featureFlagProvider = value;
    }

    public static final void setApiClient(ApiClient value) {
        apiClient = value;
    }

    public static final void setScreenCaptureObserver(ScreenCaptureObserver value) {
        screenCaptureObserver = value;
    }

    public static final void setActivityScreenTracker(ActivityScreenTracker value) {
        activityScreenTracker = value;
    }

    /**
     * Writes only sessionStore; the other two TicketRepository slots are untouched.
     */
    public static final void setSessionStore(TicketRepository value) {
        sessionStore = value;
    }

    public static final void setLogSink(LogSink value) {
        logSink = value;
    }

    public static final void setScreenCaptureHelper(ScreenCaptureHelper value) {
        screenCaptureHelper = value;
    }

    public static final void setSensitiveDataRedactor(SensitiveDataRedactor value) {
        sensitiveDataRedactor = value;
    }

    public static final void setScreenshotRedactor(ScreenshotRedactor value) {
        screenshotRedactor = value;
    }

    public static final void setScreenProvider(ScreenProvider value) {
        screenProvider = value;
    }

    public static final void setCrashReporter(CrashReporter value) {
        crashReporter = value;
    }

    public static final void setActivityLifecycleObserver(ActivityLifecycleObserver value) {
        activityLifecycleObserver = value;
    }

    public static final void setScreenRecordingManager(ScreenRecordingManager value) {
        screenRecordingManager = value;
    }

    public static final void setScreenRecordingTrigger(ScreenRecordingTrigger value) {
        screenRecordingTrigger = value;
    }

    public static final void setShakeController(ShakeController value) {
        shakeController = value;
    }

    public static final void setFormReportSubmitter(FormReportSubmitter value) {
        formReportSubmitter = value;
    }

    public static final void setAttachmentCreator(AttachmentCreator value) {
        attachmentCreator = value;
    }

    public static final void setViewModelStore(androidx.lifecycle.ViewModelStore value) {
        viewModelStore = value;
    }

    public static final void setChatStore(ChatStore value) {
        chatStore = value;
    }

    public static final void setSettingsStore(SettingsStore value) {
        settingsStore = value;
    }

    public static final void setTicketMapper(TicketListItemMapper value) {
        ticketMapper = value;
    }

    public static final void setUserStore(UserStore value) {
        userStore = value;
    }

    /**
     * One value here serves both the chat and the home factories, since both read this slot.
     */
    public static final void setFetchTicketsUseCase(FetchTicketsUseCase value) {
        fetchTicketsUseCase = value;
    }

    public static final SendShakeReportUseCase getSendShakeReportUseCase() {
        return sendShakeReportUseCase;
    }

    public static final void setSendShakeReportUseCase(SendShakeReportUseCase value) {
        sendShakeReportUseCase = value;
    }

    public static final void setReportDataSource(ReportDataSource value) {
        reportDataSource = value;
    }

    public static final void setDeviceRepo(DeviceRepo value) {
        deviceRepo = value;
    }

    public static final void setAppDataSyncUseCase(AppDataSyncUseCase value) {
        appDataSyncUseCase = value;
    }

    public static final void setErrorReporter(ErrorReporter value) {
        errorReporter = value;
    }

    public static final void setFileStore(FileStore value) {
        fileStore = value;
    }

    /**
     * Fills only the tokenUpdater slot that createChatViewModel reads.
     */
    public static final void setTokenUpdater(TokenUpdater value) {
        tokenUpdater = value;
    }

    /**
     * Replacing Preferences affects only factories built afterwards, because each factory receives
     * the value read when it was created.
     */
    public static final void setPreferences(Preferences value) {
        preferences = value;
    }

    public static final void setChatNotificationTapHandler(ChatNotificationTapHandler value) {
        chatNotificationTapHandler = value;
    }

    public static final void setChatNotificationManager(ChatNotificationManager value) {
        chatNotificationManager = value;
    }

    public static final void setGetTicketUseCase(GetTicketUseCase value) {
        getTicketUseCase = value;
    }

    /**
     * Fills the slot the inspect factory reads; ticketRepository and sessionStore are not changed.
     */
    public static final void setTicketStorage(TicketRepository value) {
        ticketStorage = value;
    }

    public static final void setTriggerManager(TriggerManager value) {
        triggerManager = value;
    }

    public static final void setTicketListUseCase(TicketListUseCase value) {
        ticketListUseCase = value;
    }

    public static final void setCrashHandler(CrashHandler value) {
        crashHandler = value;
    }

    public static final void setTicketsForUserUseCase(TicketsForUserUseCase value) {
        ticketsForUserUseCase = value;
    }

    /**
     * Both createNewChatViewModel and createHomeViewModel read the value stored here.
     */
    public static final void setUserUseCase(UserUseCase value) {
        userUseCase = value;
    }

    public static final void setRegisterUserUseCase(RegisterUserUseCase value) {
        registerUserUseCase = value;
    }

    public static final void setUnregisterUserUseCase(UnregisterUserUseCase value) {
        unregisterUserUseCase = value;
    }

    public static final void setUpdateUserIdUseCase(UpdateUserIdUseCase value) {
        updateUserIdUseCase = value;
    }

    public static final void setUpdateUserMetadataUseCase(UpdateUserMetadataUseCase value) {
        updateUserMetadataUseCase = value;
    }

    public static final RegisterUserUseCase getRegisterUserUseCase() {
        return registerUserUseCase;
    }

    public static final UnregisterUserUseCase getUnregisterUserUseCase() {
        return unregisterUserUseCase;
    }

    public static final UpdateUserIdUseCase getUpdateUserIdUseCase() {
        return updateUserIdUseCase;
    }

    public static final UpdateUserMetadataUseCase getUpdateUserMetadataUseCase() {
        return updateUserMetadataUseCase;
    }

    public static final void setUserUseCaseExecutor(UserUseCaseExecutor value) {
        userUseCaseExecutor = value;
    }

    /**
     * Fills only firebaseTokenUpdater. To reach the chat factory, the same object must also be
     * passed to setTokenUpdater.
     */
    public static final void setFirebaseTokenUpdater(FirebaseTokenUpdater value) {
        firebaseTokenUpdater = value;
    }

    /**
     * Stored apart from the SyncUserUseCase a FirebaseTokenUpdater takes in its constructor. That
     * field is final, so setting this slot does not change an updater that already exists.
     */
    public static final void setSyncUserUseCase(SyncUserUseCase value) {
        syncUserUseCase = value;
    }

    public static final void setUploadQueue(UploadQueue value) {
        uploadQueue = value;
    }

    public static final void setActivityHistoryLogWriter(ActivityHistoryLogWriter value) {
        activityHistoryLogWriter = value;
    }

    public static final void setActivityHistoryWriter(ActivityHistoryWriter value) {
        activityHistoryWriter = value;
    }

    public static final void setInspectTicketFormatter(InspectTicketFormatter value) {
        inspectTicketFormatter = value;
    }

    public static final void setUnreadCountUseCase(UnreadCountUseCase value) {
        unreadCountUseCase = value;
    }

    public static final void setThemeLoader(ShakeThemeLoader value) {
        themeLoader = value;
    }

    public static final void setLocalDataStore(LocalDataStore value) {
        localDataStore = value;
    }
}
