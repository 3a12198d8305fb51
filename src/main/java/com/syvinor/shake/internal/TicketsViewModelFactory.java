/*
 * Builds TicketsViewModel for a ViewModelProvider, holding the application and every dependency
 * the view model takes; each create call passes the same stored objects into a new instance.
 */
package com.syvinor.shake.internal;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;
    private final TicketListItemMapper ticketMapper;
    private final UserStore userStore;
    private final FetchTicketsUseCase fetchTicketsUseCase;
    private final TicketListUseCase ticketListUseCase;
    private final CrashHandler crashHandler;
    private final UserUseCase userUseCase;
    private final UploadQueue uploadQueue;

    /**
     * Only application is null-checked here; the other dependencies are passed on as given, null
     * included.
     */
    public TicketsViewModelFactory(Application application, TicketListItemMapper ticketMapper, UserStore userStore, FetchTicketsUseCase fetchTicketsUseCase, TicketListUseCase ticketListUseCase, CrashHandler crashHandler, UserUseCase userUseCase, UploadQueue uploadQueue) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.ticketMapper = ticketMapper;
        this.userStore = userStore;
        this.fetchTicketsUseCase = fetchTicketsUseCase;
        this.ticketListUseCase = ticketListUseCase;
        this.crashHandler = crashHandler;
        this.userUseCase = userUseCase;
        this.uploadQueue = uploadQueue;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The test accepts TicketsViewModel and any of its supertypes, so asking for ViewModel
        // itself also returns a TicketsViewModel; any other ViewModel subclass throws.
        if(!modelClass.isAssignableFrom(TicketsViewModel.class)){
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // A fresh instance is returned on each call; any reuse comes from the provider's store.
        return new TicketsViewModel(
                this.application,
                this.ticketMapper,
                this.userStore,
                this.fetchTicketsUseCase,
                this.ticketListUseCase,
                this.crashHandler,
                this.userUseCase,
                this.uploadQueue
        );
    }
}
