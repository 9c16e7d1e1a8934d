/*
 * Maps a type code string to two drawable resource IDs for icons and two selector backgrounds for
 * each of the codes "10", "12" and "15". Both lookups return null for any other code, including
 * null.
 */
package com.ellator.theme;

import cn.ellator.cardapp.R;

public final class SkinResources {
    private static final int[] iconsFor10 = {R.drawable.icon2_1_1, R.drawable.icon2_1_2
    };

    private static final int[] iconsFor12 = {R.drawable.icon2_2_1, R.drawable.icon2_2_2
    };
    private static final int[] iconsFor15 = {R.drawable.icon2_3_1, R.drawable.icon2_3_2
    };

    private static final int[] backgroundsFor10 = {R.drawable.bg2_1_1_selector, R.drawable.bg2_1_2_selector
    };
    private static final int[] backgroundsFor12 = {R.drawable.bg2_2_1_selector, R.drawable.bg2_2_2_selector
    };
    private static final int[] backgroundsFor15 = {R.drawable.bg2_3_1_selector, R.drawable.bg2_3_2_selector
    };

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the result
     * for every later caller.
     */
    public static int[] getIcons(String type) {
        if ("10".equals(type)) {
            return iconsFor10;
        } else if ("12".equals(type)) {
            return iconsFor12;
        } else if ("15".equals(type)) {
            return iconsFor15;
        }
        return null;
    }

    public static int[] getBackgrounds(String type) {
        if ("10".equals(type)) {
            return backgroundsFor10;
        } else if ("12".equals(type)) {
            return backgroundsFor12;
        } else if ("15".equals(type)) {
            return backgroundsFor15;
        }
        return null;
    }
}
