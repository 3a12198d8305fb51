/*
 * Converts epoch milliseconds to text in the pattern yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ, UTC by
 * default, and parses such text back into milliseconds or a short display form. Each method builds
 * a new SimpleDateFormat per call, so no formatter is shared between calls or threads. The parsing
 * methods swallow failures and return an empty string or 0 instead of throwing.
 */
package com.syvinor.shake.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static final String getNowFormatted() {
        // Passes mask 2 with a null zone, so formatDate$default substitutes UTC.
        return formatDate$default(Calendar.getInstance().getTimeInMillis(), (TimeZone) null, 2, (Object) null);
    }

    public static String getCurrentDateUtc() {
        return getNowFormatted();
    }

    public static String formatToUTC(Date date) {
        return formatDate(date.getTime(), TimeZone.getTimeZone("UTC"));
    }

    public static String formatDate(long timestamp) {
        return formatDate(timestamp, TimeZone.getTimeZone("UTC"));
    }

    public static final String formatDisplayDate(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        try {
            // Uses the same pattern as formatDate, so text produced there parses back here.
            // SimpleDateFormat reads the six fraction digits as a count of milliseconds, so
            // ".000045" gives 45 ms.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputFormat.parse(dateString);
            if (date != null) {
                // The output uses the device locale and, since no zone is set on it, the device's
                // default time zone. For example, the 5th, a Tuesday, at 14:30 prints as "5 Tue,
                // 14:30" in an English locale.
                SimpleDateFormat outputFormat = new SimpleDateFormat("d EEE, HH:mm", Locale.getDefault());
                String format = outputFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "outputFormat.format(date)");
                return format;
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public static final long parseToMillis(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        // Stays 0 when parsing fails. Only ParseException is caught, so any other exception
        // reaches the caller.
        long millis = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(dateString);
            if (date == null) {
                date = new Date();
            }
            millis = date.getTime();
            return millis;
        } catch (ParseException unused) {
            return millis;
        }
    }

    public static String formatDate$default(long timestamp, TimeZone timeZone, int mask, Object marker) {
        // Bit value 2 marks the time zone argument as omitted; when it is set, the passed zone is
        // ignored and UTC is used.
        if ((mask & 2) != 0) {
            timeZone = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"UTC\")");
        }
        return formatDate(timestamp, timeZone);
    }

    public static final String formatDate(long timestamp, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        // S counts milliseconds, so the six-letter field zero-pads them: 45 ms prints as .000045,
        // and Z prints the offset, +0000 in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        return format;
    }

    public final String stripMicros(String dateString) {
        if (dateString != null) {
            try {
                // Keeps characters 0 to 21 and from 25 to the end, dropping the three at indices
                // 22 to 24. A string shorter than 25 characters makes append throw; that is caught
                // and yields an empty string, as does null.
                return new StringBuilder(dateString.length() - 3).append(dateString, 0, 22).append(dateString, 25, dateString.length()).toString();
            } catch (Exception unused) {
            }
        }
        return "";
    }
}
