/*
 * Turns a list of indexed text entries into a plain-text log and hands it to a LogWriter along
 * with a target file. execute is the generic UseCase entry point: it casts its argument to
 * WriteParams, runs writeHistory and returns kotlin Unit. writeHistory replaces a missing path or
 * list with empty values and formats every entry as a label line, its text and a blank line. It
 * logs any exception under the "Shake" tag instead of throwing it.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ActivityHistoryWriter extends UseCase {

    private final Context context;
    private final LogWriter logWriter;

    public ActivityHistoryWriter(Context context, LogWriter logWriter) {
        super();
        this.context = context;
        this.logWriter = logWriter;
    }

    @Override
    public Object execute(Object params) {
        // The cast sits outside writeHistory's try block, so a params object of another type
        // throws ClassCastException to the caller instead of being logged.
        writeHistory((WriteParams) params);
        return kotlin.Unit.INSTANCE;
    }

    public void writeHistory(WriteParams params) {
        try {
            String filePath;
            // Null params or a null path fall back to an empty path string instead of failing
            // here.
            if (params == null || (filePath = params.getFilePath()) == null) {
                filePath = "";
            }
            List activityHistory;
            if (params == null || (activityHistory = params.getData()) == null) {
                activityHistory = new ArrayList<>();
            }
            String logData = formatHistory(activityHistory);
            File logFile = new File(filePath);
            logWriter.write(logData, logFile);
        } catch (Exception e) {
            // Any failure, including a bad element cast in formatHistory or an error from
            // LogWriter.write, is logged at debug level and swallowed, so callers never see it.
            Log.d("Shake", "Failed to write activity history detail log", e);
        }
    }

    /**
     * Builds the text one item at a time. For an item with index 3 and text "Opened", it appends
     * the label for 3, then " \n", then "Opened", then "\n\n". An empty list gives "". Every
     * element must be an IndexedText.
     */
    private final String formatHistory(List activityHistory) {
        Iterator iterator = activityHistory.iterator();
        String history = "";
        while (iterator.hasNext()) {
            IndexedText item = (IndexedText) iterator.next();
            history = new StringBuilder(history)
                    .append(ViewUtils.getLabel(context, item.getIndex()))
                    .append(" \n").append(item.getText()).append("\n\n")
                    .toString();
        }
        return history;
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
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WriteParams)) {
                return false;
            }
            WriteParams other = (WriteParams) o;
            // Objects.equals treats two null paths as equal, so params with null paths and equal
            // lists compare equal.
            if (!Objects.equals(filePath, other.filePath)) {
                return false;
            }
            if (!Objects.equals(data, other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = filePath.hashCode() * 31;
            return data.hashCode() + result;
        }
    }
}
