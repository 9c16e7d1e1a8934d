/*
 * Reads the "firstin" flag from the private "card_system_app" preferences; a flag never written
 * counts as a first launch.
 */
package com.ellator.update;

import android.content.Context;
import android.content.SharedPreferences;

public final class LaunchUtil {

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences pre = context.getSharedPreferences(
                "card_system_app", Context.MODE_PRIVATE);

        return pre.getBoolean("firstin", true);

    }
}
