/*
 * Converts integer sizes using the display metrics of the given Context, and reads them on every
 * call.
 */
package com.lanvonex.android.coremodule.util;

import android.content.Context;

public class DensityConverter {

    private final Context context;

    public DensityConverter(final Context context) {
        this.context = context;
    }


    public int dpToPx(final int dp) {
        // Negative input returns -1 without reading the metrics, so callers must check for that
        // value.
        if (dp < 0) {
            return -1;
        }

        return (int) ((dp / context.getResources().getDisplayMetrics().density));
    }

    public int spToPx(final int sp) {
        if (sp < 0) {
            return -1;
        }

        return (int) (sp / context.getResources().getDisplayMetrics().scaledDensity);
    }

}
