/*
 * Sets a JalneNixHowToDialog's helper field to the given DensityConverter, replacing any value
 * already there.
 */
package app.jalnenix;

import com.lanvonex.android.coremodule.util.DensityConverter;

public final class ConfigInjector {
    public static void injectConfig(JalneNixHowToDialog jalneNixHowToDialog, DensityConverter densityConverter) {
        jalneNixHowToDialog.helper = densityConverter;
    }
}
