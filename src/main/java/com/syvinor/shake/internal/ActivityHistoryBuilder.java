/*
 * Gathers recorded events from several trackers into one ActivityHistory. collectEvents merges
 * network, system, activity, log, notification and touch events, and console logs when that
 * feature flag is on. It then sorts them by their natural order and keeps the last 999.
 * createHistory walks that list from its end and skips zero-sized events. It stops once the
 * running size reaches 5 MB and files each remaining event into the per-type list of the history
 * chosen by its event type.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ActivityEvent;
import com.syvinor.shake.internal.domain.models.ActivityHistory;
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent;
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent;
import com.syvinor.shake.internal.domain.models.LogEvent;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;
import com.syvinor.shake.internal.domain.models.SystemEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityHistoryBuilder {

    private final FeatureFlagProvider featureFlagProvider;
    private final ActivityEventsManager activityEventsManager;
    private final NetworkTracker networkTracker;
    private final LogTracker logTracker;
    private final ConsoleLogsManager consoleLogsManager;
    private final TouchTracker touchTracker;
    private final SystemEventsManager systemEventsManager;
    private final NotificationTracker notificationTracker;

    public ActivityHistoryBuilder(
            SystemEventsManager systemEventsManager,
            TouchTracker touchTracker,
            NetworkTracker networkTracker,
            ActivityEventsManager activityEventsManager,
            LogTracker logTracker,
            ConsoleLogsManager consoleLogsManager,
            NotificationTracker notificationTracker,
            FeatureFlagProvider featureFlagProvider
    ) {
        this.systemEventsManager = systemEventsManager;
        this.touchTracker = touchTracker;
        this.networkTracker = networkTracker;
        this.activityEventsManager = activityEventsManager;
        this.logTracker = logTracker;
        this.consoleLogsManager = consoleLogsManager;
        this.notificationTracker = notificationTracker;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * Any exception while gathering, sorting or trimming is logged and swallowed, and whatever was
     * gathered so far is returned. That list may be unsorted or longer than 999, but it is never
     * null.
     */
    private List<ActivityHistoryEvent> collectEvents() {
        List<ActivityHistoryEvent> allEvents = new ArrayList<>();
        try {

            allEvents.addAll(networkTracker.getNetworkRequests());
            allEvents.addAll(systemEventsManager.getSystemEvents());
            allEvents.addAll(activityEventsManager.getActivityEvents());
            allEvents.addAll(logTracker.getLogEvents());
            allEvents.addAll(notificationTracker.getNotificationEvents());
            allEvents.addAll(touchTracker.getTouchEvents());

            // Console logs are refreshed just before they are read, and only while the flag allows
            // them.
            if (featureFlagProvider.isConsoleLogsEnabled()) {
                consoleLogsManager.refresh();
                allEvents.addAll(consoleLogsManager.getConsoleLogs());
            }

            // Sorting relies on the events' natural ordering across all source types, so every
            // tracker's events must compare with one another.
            Collections.sort(allEvents);

            // Keep only the last 999 events.
            if (allEvents.size() > 999) {
                // subList is a view on the full list. For example, 1,200 events keep indices 201
                // through 1,199, the last 999 in sorted order.
                allEvents = allEvents.subList(allEvents.size() - 999, allEvents.size());
            }
        } catch (Exception exception) {
            ShakeLogger.debug("Failed to create activity history list.", exception);
        }

        return allEvents;
    }

    public ActivityHistory createHistory() {
        ActivityHistory history = new ActivityHistory();

        // Copying into a fresh ArrayList means the reverse never touches the list or view returned
        // by collectEvents. The walk then starts from the last event in sorted order.
        List<ActivityHistoryEvent> events = new ArrayList<>(collectEvents());
        Collections.reverse(events);

        int totalSize = 0;

        for (ActivityHistoryEvent event : events) {
            // The size is truncated to int. Zero-sized events are skipped and add nothing to the
            // running total.
            int eventSize = (int) ContentUtils.getSize(event);

            if (eventSize == 0) {
                continue;
            }

            // Stop once the accumulated size reaches 5 MB.
            if ((totalSize += eventSize) >= 5242880) {
                break;
            }

            ActivityHistoryEvent.EventType eventType = event.getActivityHistoryEventType();
            // An event with no type still counts toward the size cap, because the total was
            // already increased, but it is not added anywhere.
            if (eventType == null) {
                continue;
            }

            // Each case casts to the class its type implies; a mismatch throws ClassCastException,
            // which nothing here catches. Each event lands in exactly one list.
            switch (eventType) {
                case LOG:
                    history.getLogEvents().add((LogEvent) event);
                    break;
                case CONSOLE_LOG:
                    history.getConsoleLogEvents().add((ConsoleLogEvent) event);
                    break;
                case TOUCH:
                    history.getTouchEvents().add((TouchEvent) event);
                    break;
                case NETWORK_REQUEST:
                    history.getNetworkRequests().add((NetworkRequest) event);
                    break;
                case NOTIFICATION:
                    history.getNotificationEvents().add((NotificationEventResource) event);
                    break;
                case VIEW_CONTROLLER_HISTORY:
                    history.getActivityEvents().add((ActivityEvent) event);
                    break;
                case SYSTEM:
                    history.getSystemEvents().add((SystemEvent) event);
                    break;
            }
        }

        return history;
    }

}
