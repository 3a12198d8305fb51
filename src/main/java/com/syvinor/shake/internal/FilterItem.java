package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent;

/**
 * One row of the activity history filter: an event type, its label and whether it is shown.
 */
public final class FilterItem {
    private final ActivityHistoryEvent.EventType type;
    private final int textRes;
    private final boolean checked;

    public FilterItem(ActivityHistoryEvent.EventType type, int textRes, boolean checked) {
        this.type = type;
        this.textRes = textRes;
        this.checked = checked;
    }

    public final ActivityHistoryEvent.EventType getType() {
        return this.type;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final boolean isChecked() {
        return this.checked;
    }
}
