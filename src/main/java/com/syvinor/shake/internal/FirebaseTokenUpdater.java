/*
 * Takes a token wrapped in Params and hands it to an UpdateTokenAction coroutine launched on the
 * IO-backed scope inherited from UseCase, so callers return before any storage or sync work runs.
 * The action reaches the token store and the sync use case through the static accessors below.
 * Params compares and hashes by its token alone.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FirebaseTokenUpdater extends UseCase implements TokenUpdater {
    private final SyncUserUseCase syncUser;
    private final UserTokenStore tokenStorage;

    /**
     * Both collaborators are required, so a null argument throws NullPointerException here rather
     * than later, when the coroutine first uses it.
     */
    public FirebaseTokenUpdater(UserTokenStore userTokenStore, SyncUserUseCase syncUserUseCase) {
        Intrinsics.checkNotNullParameter(userTokenStore, "firebaseTokenStorage");
        Intrinsics.checkNotNullParameter(syncUserUseCase, "syncUserUseCase");
        this.tokenStorage = userTokenStore;
        this.syncUser = syncUserUseCase;
    }

    // Accessors used by the coroutine action launched from updateToken
    public static final UserTokenStore getTokenStorage(FirebaseTokenUpdater updater) {
        return updater.tokenStorage;
    }

    public static final SyncUserUseCase getSyncUser(FirebaseTokenUpdater updater) {
        return updater.syncUser;
    }

    @Override
    public Object execute(Object params) {
        updateToken((Params) params);
        return kotlin.Unit.INSTANCE;
    }

    public void updateToken(Params params) {
        ShakeLogger.debug("Setting Firebase token.");
        // The Job that launch returns is dropped, so a failure or cancellation of the update never
        // reaches the caller.
        BuildersKt.launch(getFlow(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTokenAction(params, this, null));
    }

    public static final class Params {
        private final String token;

        public Params(String token) {
            this.token = token;
        }

        public final String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return new StringBuilder("Params(token=").append(token).append(')').toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            if (!Intrinsics.areEqual(token, params.token)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String value = token;
            // A null token hashes to 0, which matches equals, since equals treats two null tokens
            // as equal.
            return value == null ? 0 : value.hashCode();
        }
    }
}
