/*
 * Tries the server's date patterns in order and returns the first that parses.
 */
package io.galvafen.utils.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parses the date strings of the server.
 */
public final class Date {
    /**
     * Longer patterns come first: parse reads from the start and ignores trailing text, so the
     * bare date pattern would accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private Date() {
    }

    /**
     * @return the date, or null when the text is null or in no known pattern
     */
    public static java.util.Date parseFor(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // A new formatter per try, since SimpleDateFormat is not thread-safe; default
                // locale and time zone apply.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
