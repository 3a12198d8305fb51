/*
 * Mutable holder for the two privacy filters. Each filter stays null until its setter runs, and
 * each getter returns whatever was last set, null included.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.privacy.NetworkRequestsFilter;
import com.syvinor.shake.privacy.NotificationEventsFilter;

/**
 * Holds the notification events and network requests filters.
 */
public final class PrivacyFilterSettings {
    private NotificationEventsFilter notificationEventsFilter;
    private NetworkRequestsFilter networkRequestsFilter;

    /**
     * Replaces any earlier filter, and passing null clears it.
     */
    public final void setNotificationEventsFilter(NotificationEventsFilter filter) {
        this.notificationEventsFilter = filter;
    }

    public final NotificationEventsFilter getNotificationEventsFilter() {
        return this.notificationEventsFilter;
    }

    public final NetworkRequestsFilter getNetworkRequestsFilter() {
        return networkRequestsFilter;
    }

    public final void setNetworkRequestsFilter(NetworkRequestsFilter networkRequestsFilter) {
        this.networkRequestsFilter = networkRequestsFilter;
    }
}
