/*
 * Collects recent device log entries as ConsoleLogEvent objects. readLogcat runs logcat, drops
 * separator lines and puts a marker line before every bracketed entry header. readConsoleLogs
 * splits that text on the marker and passes each piece to parseLogEntry, which pulls out time,
 * pid:tid, tag and message. Failures are logged and only cost the entries they hit, so the result
 * may be empty but is never null.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ConsoleLogEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogcatReader {

    /**
     * Read only for the current year, which logcat leaves out of its timestamps; the year is the
     * one current when this reader was built.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private String readLogcat() {
        BufferedReader reader = null;
        InputStreamReader isr;
        StringBuilder output = new StringBuilder();
        Process logcatProcess = null;

        try {
            // Long format puts each entry's header in brackets on its own line with the message
            // below; -t 1000 prints only the most recent 1000 and exits, so the read loop ends.
            logcatProcess = Runtime.getRuntime().exec("logcat -v long -t 1000");
            isr = new InputStreamReader(logcatProcess.getInputStream());
            reader = new BufferedReader(isr);

            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("---"))
                    continue;

                // Mark the start of each entry header so the output can be split per entry
                if (Pattern.compile("^\\[ .* \\]\\s*$").matcher(line).find()) {
                    // The same literal is the split pattern in readConsoleLogs; changing one
                    // without the other leaves all entries in a single piece.
                    output.append("NUcUDJtM2Z6GuQQnG4PordFwXDdLWQo3FjDubsMUmcwQi3U8s");
                    output.append("\n");
                }

                output.append(line);
                output.append("\n");
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to get logcat output", e);
        } finally {
            // The reader and the process are released whether reading ended or failed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }
        }

        return output.toString();
    }


    public List readConsoleLogs() {
        ArrayList consoleLogs = new ArrayList();
        String[] entries;
        try {
            String logcat = readLogcat();

            // The marker is followed by a newline, so each piece begins with its header line. The
            // text before the first marker becomes an empty piece, which parseLogEntry turns into
            // null.
            entries = logcat.split("NUcUDJtM2Z6GuQQnG4PordFwXDdLWQo3FjDubsMUmcwQi3U8s\\n");

            for (String entry : entries) {
                ConsoleLogEvent consoleLog = parseLogEntry(entry);
                if (consoleLog != null) {
                    consoleLogs.add(consoleLog);
                }
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to parse console logs", e);
        }
        return consoleLogs;
    }

    private ConsoleLogEvent parseLogEntry(String entry) {
        try {
            if (StringUtils.isNullOrEmpty(entry)) {
                return null;
            }

            // Limit 2 keeps every message line after the header together in parts[1]; a piece
            // without a newline yields null.
            String[] parts = entry.split("\\n", 2);

            if (parts.length > 1) {
                String header = parts[0];
                String message = parts[1];

                // For a header like [ MM-dd HH:mm:ss.SSS  1234: 5678 D/Tag ] this leaves the inner
                // text without brackets or edge spaces.
                header = header.replaceAll("^\\[\\s+", "").replaceAll("\\s+\\]$", "");
                message = message.replaceAll("^\\s+", "").replaceAll("\\s+$", "");

                if (message.length() > 5_000) {
                    message = message.substring(0, 5_000);
                }

                String timestamp = "";
                String regexDateTime = "[0-9]+-[0-9]+ [0-9]+:[0-9]+:[0-9]+.[0-9]+";
                Pattern patternDateTime = Pattern.compile(regexDateTime);
                Matcher matcherDateTime = patternDateTime.matcher(header);
                if (matcherDateTime.find()) {
                    int year = calendar.get(Calendar.YEAR);
                    String time = matcherDateTime.group();
                    // Removing the time keeps its digits and colons from matching the pid:tid
                    // pattern next; in the example the rest is "  1234: 5678 D/Tag".
                    header = header.replace(time, "");
                    timestamp = parseTimestamp(year + "-" + time);
                }

                String pidTid = "";
                String regexPIDTID = "\\s*[0-9]*\\s*:\\s*[0-9]*\\s*";
                Pattern patternPIDTID = Pattern.compile(regexPIDTID);
                Matcher matcherPIDTID = patternPIDTID.matcher(header);
                // In that example the match is "  1234: 5678 ", trimmed to "1234: 5678".
                if (matcherPIDTID.find()) {
                    String match = matcherPIDTID.group();
                    match = match.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
                    pidTid = match;
                }

                String tag = "";
                String regexTag = "[^0-9]\\/.*";
                Pattern patternTag = Pattern.compile(regexTag);
                Matcher matcherTag = patternTag.matcher(header);
                // The tag pattern needs a non-digit right before a slash, so it finds "D/Tag",
                // keeping the priority letter.
                if (matcherTag.find()) {
                    String match = matcherTag.group();
                    match = match.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
                    tag = match;
                }

                ConsoleLogEvent consoleLog = new ConsoleLogEvent();
                // Gives "1234: 5678 D/Tag: text"; any part not found stays empty, as in " : text".
                consoleLog.setMessage(pidTid + " " + tag + ": " + message);
                consoleLog.setTimestamp(timestamp);

                return consoleLog;
            }
        } catch (Exception e) {
            ShakeLogger.debug("Failed to parse console logs", e);
        }
        return null;
    }

    /**
     * The text is read in the device's default time zone and formatted in UTC; an unparsable value
     * gives an empty string instead of an exception.
     */
    public String parseTimestamp(String timestamp) {
        try {
            Date date = dateFormat.parse(timestamp);
            return date != null ? DateUtils.formatDate(date.getTime(), TimeZone.getTimeZone("UTC")) : "";
        } catch (ParseException e) {
            ShakeLogger.debug("Failed parsing date", e);
            return "";
        }
    }
}
