/*
 * Asks the platform for the installed app's versionCode and whether an active network is
 * available.
 */
package com.ellator.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SystemUtil {
    private static double EARTH_RADIUS = 6378.137;

    public static int getVersionCode(Context context) {
        // -1 stands for an unknown version and compares lower than any non-negative versionCode.
        int code = -1;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            code = info.versionCode;
        }
        return code;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a null active network both count as offline;
        // isAvailable reports whether a connection is possible, not that one is up.
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
