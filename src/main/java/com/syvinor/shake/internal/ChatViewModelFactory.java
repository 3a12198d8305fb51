/*
 * Builds ChatViewModel instances for androidx ViewModelProvider from thirteen values captured in
 * the constructor, and passes them in the same order on every create call. Only application and
 * ticketId are null-checked; the rest are stored and forwarded as given.
 */
package com.syvinor.shake.internal;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class ChatViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final ChatStore chatStore;
    private final DeviceRepo deviceRepo;
    private final ErrorReporter errorReporter;
    private final FetchTicketsUseCase fetchTicketsUseCase;
    private final FileStore fileStore;
    private final GetTicketUseCase getTicketUseCase;
    private final Preferences preferences;
    private final SettingsStore settingsStore;
    /**
     * Every ChatViewModel this factory builds is bound to this one ticket id.
     */
    private final String ticketId;
    private final TicketsForUserUseCase ticketsForUserUseCase;
    private final TokenUpdater tokenUpdater;
    private final TriggerManager triggerManager;

    public ChatViewModelFactory(
            Application application,
            String ticketId,
            ChatStore chatStore,
            SettingsStore settingsStore,
            TriggerManager triggerManager,
            GetTicketUseCase getTicketUseCase,
            TicketsForUserUseCase ticketsForUserUseCase,
            Preferences preferences,
            DeviceRepo deviceRepo,
            ErrorReporter errorReporter,
            FileStore fileStore,
            TokenUpdater tokenUpdater,
            FetchTicketsUseCase fetchTicketsUseCase) {
        // A null application or ticketId fails here, at construction, instead of later inside
        // ChatViewModel; the other eleven arguments may be null and reach ChatViewModel unchanged.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.application = application;
        this.ticketId = ticketId;
        this.chatStore = chatStore;
        this.settingsStore = settingsStore;
        this.triggerManager = triggerManager;
        this.getTicketUseCase = getTicketUseCase;
        this.ticketsForUserUseCase = ticketsForUserUseCase;
        this.preferences = preferences;
        this.deviceRepo = deviceRepo;
        this.errorReporter = errorReporter;
        this.fileStore = fileStore;
        this.tokenUpdater = tokenUpdater;
        this.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom accepts ChatViewModel itself or any supertype of it, such as
        // ViewModel.class, but rejects a subclass of ChatViewModel, which falls through to the
        // exception below.
        if (cls.isAssignableFrom(ChatViewModel.class)) {
            // Each call builds a new ChatViewModel; the provider, not this factory, decides when
            // an existing one is reused.
            return new ChatViewModel(
                    this.application,
                    this.ticketId,
                    this.chatStore,
                    this.settingsStore,
                    this.triggerManager,
                    this.getTicketUseCase,
                    this.ticketsForUserUseCase,
                    this.preferences,
                    this.deviceRepo,
                    this.errorReporter,
                    this.fileStore,
                    this.tokenUpdater,
                    this.fetchTicketsUseCase);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
