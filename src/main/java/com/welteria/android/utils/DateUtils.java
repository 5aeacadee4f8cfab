/*
 * Static date helpers: a sortable timestamp string and an age check against MINIMUM_AGE.
 */
package com.welteria.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Youngest age, in whole years, at which a user may create an account.
     */
    private static final int MINIMUM_AGE = 13;

    private DateUtils() {
    }

    /**
     * The current local time as "yyyyMMdd_HHmmss", e.g. "20150612_173005", fit for file names.
     */
    public static String getTimestamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII whatever the user's locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * True when someone born on birthDate is at least MINIMUM_AGE years old today, counted in
     * calendar days: the birthday itself counts. A null date is not old enough.
     */
    public static boolean isOldEnough(Date birthDate) {
        if (birthDate == null) {
            return false;
        }
        Calendar latestAllowedBirthDate = Calendar.getInstance();
        // The cut-off is today moved back MINIMUM_AGE years, in the default time zone, the same
        // one the birth date is read in.
        latestAllowedBirthDate.add(Calendar.YEAR, -MINIMUM_AGE);
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        // Compares year, then month, then day, so the first field that differs decides. Someone
        // born in the cut-off year and month but one day later gets false, and one day earlier
        // gets true.
        for (int field : fields) {
            if (birth.get(field) != latestAllowedBirthDate.get(field)) {
                return birth.get(field) < latestAllowedBirthDate.get(field);
            }
        }
        return true;
    }
}
