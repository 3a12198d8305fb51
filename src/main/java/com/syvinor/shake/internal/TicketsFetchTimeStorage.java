/*
 * Saves, reads and clears one long fetch time through SharedPreferencesHelper, under the single
 * "tickets_fetch_time" key that all three operations share.
 */
package com.syvinor.shake.internal;

import android.content.Context;

public final class TicketsFetchTimeStorage implements ValueStorage {

    private final Context context;

    public TicketsFetchTimeStorage(Context context) {
        this.context = context;
    }

    public void saveFetchTime(long fetchTime) {
        SharedPreferencesHelper.putLong(context, "tickets_fetch_time", fetchTime);
    }

    @Override
    public Long get() {
        return SharedPreferencesHelper.getLong(context, "tickets_fetch_time");
    }

    @Override
    public void clear() {
        SharedPreferencesHelper.removeValue(context, "tickets_fetch_time");
    }

    @Override
    public void save(Object fetchTime) {
        // The generic save accepts any Number and narrows it to long; other types throw
        // ClassCastException.
        long longValue = ((Number) fetchTime).longValue();
        saveFetchTime(longValue);
    }
}
