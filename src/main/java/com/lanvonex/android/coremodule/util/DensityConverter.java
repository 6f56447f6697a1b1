/*
 * Converts pixel counts to dp or sp using the context's display metrics, returning -1 for any
 * negative input.
 */
package com.lanvonex.android.coremodule.util;

import android.content.Context;

public class DensityConverter {

    private final Context context;

    public DensityConverter(final Context context) {
        this.context = context;
    }


    public int pxToDp(final int px) {
        if (px < 0) {
            return -1;
        }

        // The cast truncates the quotient, e.g. 45 px at density 2.0 gives 22.
        return (int) ((px / context.getResources().getDisplayMetrics().density));
    }

    public int pxToSp(final int px) {
        if (px < 0) {
            return -1;
        }

        // scaledDensity also includes the user's font scale.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

}
