/*
 * Turns a list of activity history events into plain text and hands it, with a target File, to the
 * LogWriter. Each event becomes one line from its own format(), and a blank line is inserted
 * wherever consecutive events change type, so runs of the same type form blocks. Any exception
 * while formatting or writing is logged under the tag "Shake" and swallowed, so callers never see
 * a failure. execute() is the generic UseCase entry: it casts its argument to WriteParams and
 * returns Unit.INSTANCE.
 */
package com.syvinor.shake.internal;

import android.util.Log;

import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.Objects;

import kotlin.Unit;

public final class ActivityHistoryLogWriter extends UseCase {

    private final LogWriter logWriter;

    public ActivityHistoryLogWriter(LogWriter logWriter) {
        this.logWriter = logWriter;
    }

    /**
     * Null params fall back to an empty path and an empty list. An empty list makes formatEvents
     * throw, and the catch below turns that into a debug log, so nothing reaches the LogWriter.
     */
    public void write(ActivityHistoryLogWriter.WriteParams params) {
        try {
            String filePath = params != null ? params.getFilePath() : null;
            if (filePath == null) filePath = "";

            List data = params != null ? params.getData() : null;
            if (data == null) data = new ArrayList<>();

            String logText = formatEvents(data);
            File file = new File(filePath);
            logWriter.write(logText, file);
        } catch (Exception ex) {
            Log.d("Shake", "Failed to write activity history log", ex);
        }
    }

    /**
     * Reduces the events pairwise, keeping the previous event in accumulator to compare types.
     * Example: events a1, a2 of type A and b1 of type B give "a1\na2\n\nb1\n", with the extra
     * newline only at the A-to-B change.
     */
    private String formatEvents(List events) {
        Iterator iterator = events.iterator();

        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }

        Object accumulator = iterator.next();
        String result = ((ActivityHistoryEvent) accumulator).format() + "\n";

        while (iterator.hasNext()) {
            ActivityHistoryEvent nextEvent = (ActivityHistoryEvent) iterator.next();
            ActivityHistoryEvent currentEvent = (ActivityHistoryEvent) accumulator;

            if (currentEvent.getActivityHistoryEventType() != nextEvent.getActivityHistoryEventType()) {
                result += "\n";
            }

            result = result + nextEvent.format() + "\n";
            accumulator = nextEvent;
        }

        return result;
    }

    public static final class WriteParams {

        private final String filePath;
        private final List data;

        public WriteParams(String filePath, List data) {
            this.filePath = filePath;
            this.data = data;
        }

        public final List getData() {
            return data;
        }

        public final String getFilePath() {
            return filePath;
        }

        @Override
        public String toString() {
            return "Params(filePath=" + filePath + ", data=" + data + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActivityHistoryLogWriter.WriteParams)) return false;
            ActivityHistoryLogWriter.WriteParams that = (ActivityHistoryLogWriter.WriteParams) other;
            if (!Objects.equals(filePath, that.filePath)) return false;
            if (!Objects.equals(data, that.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = filePath.hashCode();
            result = 31 * result + data.hashCode();
            return result;
        }
    }

    @Override
    public Object execute(Object params) {
        // A non-WriteParams argument throws ClassCastException here, outside write's catch.
        WriteParams writeParams = (ActivityHistoryLogWriter.WriteParams) params;
        write(writeParams);
        return Unit.INSTANCE;
    }
}
