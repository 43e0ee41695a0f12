/*
 * Converts sp to pixels, rounding to nearest: scaledDensity 1.5 and 15 sp give 22.5 + 0.5, which
 * truncates to 23.
 */
package com.hotel.mhome.maijia.tshood.utils;

import android.content.Context;

public class DisplayUtil {
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
