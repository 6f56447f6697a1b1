/*
 * Static member-injection helpers that assign a BaseChannelListFragment's dependencies directly to
 * its channelSource, versionHelper, adapter and channelPresenter fields. Each method writes only
 * its own field, so the caller decides the order, and a field holds whatever value was injected
 * last.
 */
package com.lanvonex.mobile.components.channel.list;

import com.lanvonex.android.coremodule.util.SdkVersion;

import app.data.DialogPresenter;

public final class FragmentFieldInjector {
    public static void injectLoader(BaseChannelListFragment baseChannelListFragment, DialogPresenter dialogPresenter) {
        baseChannelListFragment.channelSource = dialogPresenter;
    }

    public static void injectCoreUtils(BaseChannelListFragment baseChannelListFragment, SdkVersion sdkVersion) {
        baseChannelListFragment.versionHelper = sdkVersion;
    }

    public static void injectAdapter(BaseChannelListFragment baseChannelListFragment, ChannelListAdapter channelListAdapter) {
        baseChannelListFragment.adapter = channelListAdapter;
    }

    public static void injectNavigator(BaseChannelListFragment baseChannelListFragment, ChannelListPresenter channelListPresenter) {
        baseChannelListFragment.channelPresenter = channelListPresenter;
    }
}
