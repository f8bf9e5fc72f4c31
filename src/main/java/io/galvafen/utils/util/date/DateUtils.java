/*
 * Formats a date with a pattern in the default locale, mapping null to empty text.
 */
package io.galvafen.utils.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats dates.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * @return the date in the pattern, or "" for a null date
     */
    public static String format(String pattern, java.util.Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
