package io.yoyo.community.utils;

import io.galvafen.utils.common.ResHelper;
import io.yoyo.community.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    /**
     * Input pattern for format and formatWithWeekday.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1. The strings are resolved once,
     * when the class loads.
     */
    public static String[] weekdayNames = new String[]{
            ResHelper.getString(R.string.sunday),
            ResHelper.getString(R.string.monday),
            ResHelper.getString(R.string.tuesday),
            ResHelper.getString(R.string.wednesday),
            ResHelper.getString(R.string.thursday),
            ResHelper.getString(R.string.friday),
            ResHelper.getString(R.string.saturday)
    };

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" date with the given pattern.
     * Returns an empty string if the date cannot be parsed.
     */
    public static String format(String date, String dstPattern) {
        // A new formatter is built per call because the output pattern varies.
        SimpleDateFormat sdf = new SimpleDateFormat(dstPattern,
                Locale.getDefault());
        String r;
        try {
            r = sdf.format(dateTimeFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            r = "";
        }
        return r;
    }

    /**
     * Like format, but appends a tab and the weekday name from the string resources.
     */
    public static String formatWithWeekday(String date, String dstPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(dstPattern,
                Locale.getDefault());

        String r;
        try {
            // Parsed once and reused for both the text and the weekday.
            java.util.Date date1 = dateTimeFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            //1 = Sun, 2 = Mon, 3 = Tue, 4 = Wed, 5 = Thu, 6 = Fri, 7 = Sat
            int dayNum = cal.get(Calendar.DAY_OF_WEEK);
            // Example: DAY_OF_WEEK 1 (Sunday) gives index 0, and 7 (Saturday) gives index 6. Both
            // use the default time zone, like the formatter.
            r = sdf.format(date1) + "\t" + weekdayNames[dayNum - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            r = "";
        }

        return r;
    }
}
