/*
 * Starts a background sync whenever the app comes back to the foreground. The manager registers
 * itself as the observer's listener, and each foreground callback launches a SyncCoroutine on an
 * IO-dispatched scope, which reaches the repositories through the static accessors.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.helpers.BackgroundObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BackgroundSyncManager implements BackgroundListener {

    private final BackgroundObserver backgroundObserver;
    private final TicketRepository ticketRepository;
    private final UserRepository userRepository;

    /**
     * Created with the manager and shared by every sync it launches, so sync work runs off the
     * main thread.
     */
    private final kotlinx.coroutines.CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public BackgroundSyncManager(BackgroundObserver backgroundObserver,
                                 TicketRepository ticketRepository,
                                 UserRepository userRepository) {
        this.backgroundObserver = backgroundObserver;
        this.ticketRepository = ticketRepository;
        this.userRepository = userRepository;
    }

    // Read by the sync coroutine.
    public static final TicketRepository getTicketRepository(BackgroundSyncManager manager) {
        return manager.ticketRepository;
    }

    // Read by the sync coroutine.
    public static final UserRepository getUserRepository(BackgroundSyncManager manager) {
        return manager.userRepository;
    }

    public void register() {
        // The listener is set before the observer is registered, so it is already in place if
        // registration starts delivering callbacks.
        backgroundObserver.setListener(this);
        backgroundObserver.register();
    }

    @Override
    public void onForeground() {
        // Each call starts a new coroutine; nothing here waits for or cancels a sync still running
        // from an earlier foreground.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(this, null));
    }

    @Override
    public void onBackground() {

    }
}
