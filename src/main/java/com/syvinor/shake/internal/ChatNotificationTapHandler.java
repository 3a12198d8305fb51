/*
 * Decides whether tapping a chat notification should open its ticket. execute casts its argument
 * to ChatNotificationParams and runs handleChatNotificationTap. That method reads the ticket_id
 * and user_id extras from the Intent and returns early, with a debug log, at the first failed
 * check. The checks are: missing extras, no registered user, a stored user id that differs from
 * the extra, user feedback disabled, that ticket's chat already on screen, or a report or
 * recording in progress. Only when every check passes does ShakeController open the ticket.
 */
package com.syvinor.shake.internal;

import android.content.Intent;

import com.syvinor.shake.internal.domain.models.User;
import kotlin.jvm.internal.Intrinsics;

public final class ChatNotificationTapHandler extends UseCase {

    private final FeatureFlagProvider featureFlagProvider;
    private final UserRepository userRepository;
    private final ShakeController shakeController;

    /**
     * Wraps the tapped notification's Intent. Equality and hash code depend on the Intent alone,
     * and a null Intent is allowed and hashes to 0.
     */
    public static final class ChatNotificationParams {
        private final Intent data;

        public ChatNotificationParams(Intent data) {
            this.data = data;
        }

        public final Intent getIntent() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChatNotificationParams)) {
                return false;
            } else {
                ChatNotificationParams params = (ChatNotificationParams)other;
                if (!Intrinsics.areEqual(this.data, params.data)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.data == null ? 0 : this.data.hashCode();
        }

        public String toString() {
            return "Params(data=" + this.data + ')';
        }
    }

    public ChatNotificationTapHandler(
        FeatureFlagProvider featureFlagProvider,
        UserRepository userRepository,
        ShakeController shakeController
    ) {
        super();
        this.featureFlagProvider = featureFlagProvider;
        this.userRepository = userRepository;
        this.shakeController = shakeController;
    }

    @Override
    public Object execute(Object params) {
        // A non-null argument of another type throws ClassCastException here. A null argument is
        // handled as a missing ticket id.
        handleChatNotificationTap((ChatNotificationParams)params);
        return kotlin.Unit.INSTANCE;
    }

    public void handleChatNotificationTap(ChatNotificationParams params) {
        ShakeLogger.debug("Handling chat notification tap.");

        Intent intent = params != null ? (params).getIntent() : null;
        String ticketId = intent != null ? intent.getStringExtra("ticket_id") : null;

        if (ticketId == null) {
            ShakeLogger.debug("Ticket ID not provided. Skipping notification tap.");

            return;
        }

        // intent cannot be null here, because a null intent gives a null ticketId, which returned
        // above.
        String userId = intent.getStringExtra("user_id");
        if (userId == null) {
            ShakeLogger.debug("User ID not provided. Skipping notification tap.");

            return;
        }

        User user = userRepository.getUser();
        // An empty user id is treated the same as no user.
        if (user == null || user.getUserId() == null || user.getUserId().length() == 0) {
            ShakeLogger.debug("User not registered. Skipping notification tap.");

            return;
        }

        // The stored user id must equal the user_id extra exactly, so a notification meant for
        // another account is ignored.
        if (!Intrinsics.areEqual(user != null ? user.getUserId() : null, userId)) {
            ShakeLogger.debug("User is not recipient. Skipping chat notification.");

            return;
        }

        if (!featureFlagProvider.isUserFeedbackEnabled()) {
            ShakeLogger.debug("User feedback disabled. Skipping notification tap.");

            return;
        }

        // If ActiveScreenTracker reports this same ticket as open, the tap does nothing.
        if (Intrinsics.areEqual(ActiveScreenTracker.getOpenedTicketId(), ticketId)) {
            ShakeLogger.debug("Chat screen is opened. Skipping notification tap.");

            return;
        }

        // Either a report or a screen recording in progress is enough to block opening.
        boolean canOpen = !featureFlagProvider.isReportingInProgress() && !featureFlagProvider.isRecordingInProgress();
        if (!canOpen) {
            ShakeLogger.debug("Report in progress. Skipping notification tap.");

            return;
        }

        this.shakeController.openTicket(ticketId);
    }
}
