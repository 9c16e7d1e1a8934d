/*
 * Formats the current time with a pattern from the caller; a null or invalid pattern is logged and
 * yields an empty string.
 */
package com.ellator.update;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
    public static String formatNow(String pattern) {
        String rtn = "";
        try {
            rtn = new SimpleDateFormat(pattern)
                    .format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }
}
