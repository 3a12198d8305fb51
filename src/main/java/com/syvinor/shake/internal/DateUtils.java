package com.syvinor.shake.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dates are formatted and parsed with one pattern in Locale.US, defaulting to UTC. Z expects an
 * offset such as +0000.
 */
public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static final String getNowFormatted() {
        return formatDate$default(Calendar.getInstance().getTimeInMillis(), (TimeZone) null, 2, (Object) null);
    }

    public static String getCurrentDateUtc() {
        return getNowFormatted();
    }

    public static String formatToUTC(Date date) {
        return formatDate(date.getTime(), TimeZone.getTimeZone("UTC"));
    }

    public static String formatDate(long j) {
        return formatDate(j, TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns "" when parsing fails or yields null. Output uses the device locale and time zone,
     * e.g. "5 Mon, 14:30".
     */
    public static final String formatDisplayDate(String str) {
        Intrinsics.checkNotNullParameter(str, "dateString");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(str);
            if (parse != null) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d EEE, HH:mm", Locale.getDefault());
                String format = simpleDateFormat2.format(parse);
                Intrinsics.checkNotNullExpressionValue(format, "outputFormat.format(date)");
                return format;
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Returns 0 on ParseException. Other exceptions are not caught.
     */
    public static final long parseToMillis(String str) {
        Intrinsics.checkNotNullParameter(str, "dateString");
        long j = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(str);
            if (parse == null) {
                parse = new Date();
            }
            j = parse.getTime();
            return j;
        } catch (ParseException unused) {
            return j;
        }
    }

    public static String formatDate$default(long j, TimeZone timeZone, int i, Object obj) {
        // Bit 2 of the mask means no time zone was passed, so UTC is used.
        if ((i & 2) != 0) {
            timeZone = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"UTC\")");
        }
        return formatDate(j, timeZone);
    }

    public static final String formatDate(long j, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        String format = simpleDateFormat.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        return format;
    }

    /**
     * Removes the three characters at indices 22 to 24 and keeps the rest. The capacity matches
     * the shortened length. Null input, or a string too short for those indices, returns "".
     */
    public final String stripMicros(String str) {
        if (str != null) {
            try {
                return new StringBuilder(str.length() - 3).append(str, 0, 22).append(str, 25, str.length()).toString();
            } catch (Exception unused) {
            }
        }
        return "";
    }
}
