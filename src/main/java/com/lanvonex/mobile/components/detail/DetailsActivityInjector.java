/*
 * Static setters that each write one field of a given DetailsActivity directly: sdkVersion,
 * networkState or detailsFragmentFactory, with no checks and no other side effects.
 */
package com.lanvonex.mobile.components.detail;

import app.data.NetworkState;
import com.lanvonex.android.coremodule.util.SdkVersion;

public final class DetailsActivityInjector {

    public static void setDeviceInfo(DetailsActivity instance, SdkVersion resourceHelper) {
        instance.sdkVersion = resourceHelper;
    }

    public static void setTracker(DetailsActivity instance, NetworkState fragmentFactory) {
        instance.networkState = fragmentFactory;
    }

    public static void setRouter(DetailsActivity instance, DetailFragmentFactory detailsFragmentFactory) {
        instance.detailsFragmentFactory = detailsFragmentFactory;
    }
}
