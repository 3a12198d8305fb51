package com.syvinor.shake.privacy;

import com.syvinor.shake.internal.domain.models.NotificationEvent;

/**
 * Set by the host to change or drop notification events before they are stored in the activity
 * history.
 */
public interface NotificationEventsFilter {
    /**
     * Returns the event to store (the given one, changed or not), or null to drop it.
     */
    NotificationEvent filter(NotificationEvent notificationEvent);
}
