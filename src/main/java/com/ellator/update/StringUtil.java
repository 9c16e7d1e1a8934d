/*
 * Treats only null and "" as empty; whitespace counts as content.
 */
package com.ellator.update;

public final class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

}
