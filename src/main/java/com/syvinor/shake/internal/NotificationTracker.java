/*
 * Takes notification events from the host and stores each one that survives as a
 * NotificationEventResource with the current formatted time. Each insert runs the host's
 * NotificationEventsFilter, if one is set, then the redactor, then adds to the buffer. A null
 * event, or one the filter turns into null, is dropped before redaction. getNotificationEvents
 * returns the buffer's snapshot.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;
import com.syvinor.shake.privacy.NotificationEventsFilter;

import java.util.List;

/**
 * Keeps the notifications the host reports, after the host's filter and the redactor.
 */
public final class NotificationTracker {

    private final PrivacyFilterSettings privacyFilterSettings;
    private final SensitiveDataRedactor redactor;
    private final EventBuffer<NotificationEventResource> notificationEvents = new EventBuffer<>();

    public NotificationTracker(PrivacyFilterSettings privacyFilterSettings, SensitiveDataRedactor redactor) {
        this.privacyFilterSettings = privacyFilterSettings;
        this.redactor = redactor;
    }

    /**
     * An event the host's filter turns into null is not kept.
     */
    public void insertNotificationEvent(NotificationEvent notificationEvent) {
        if (notificationEvent == null) {
            return;
        }
        // The filter is read on every insert, so a change in the privacy settings applies to the
        // next event.
        NotificationEventsFilter filter = privacyFilterSettings.getNotificationEventsFilter();
        if (filter != null) {
            notificationEvent = filter.filter(notificationEvent);
            if (notificationEvent == null) {
                return;
            }
        }
        // Redaction runs on the filter's output, which may be a different object from the one
        // passed in.
        redactor.redactNotificationEvent(notificationEvent);
        // The stored time is the moment of insertion, not any time carried by the event.
        notificationEvents.add(new NotificationEventResource(notificationEvent, DateUtils.getNowFormatted()));
    }

    public List getNotificationEvents() {
        return notificationEvents.snapshot();
    }
}
