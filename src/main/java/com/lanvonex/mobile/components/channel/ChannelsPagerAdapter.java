/*
 * Supplies the two channel pages for ChannelsFragment's pager: all channels at index 0 and
 * favorites at index 1. Each page fragment is created lazily on first request, given the shared
 * refresh listener and then cached. Titles come from string resources upper-cased in the current
 * locale.
 */
package com.lanvonex.mobile.components.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;

import app.data.LocaleProvider;
import app.data.StringResolver;

import mg.telma.tvplay.R;

class ChannelsPagerAdapter extends FragmentPagerAdapter {
    private final StringResolver stringProvider;
    private final LocaleProvider localeProvider;

    /**
     * Created once per adapter in getItem and returned again on later calls, so callers get the
     * same instance each time.
     */
    private ChannelListFragment allChannelsFragment;
    private ChannelFavoriteFragment favoritesFragment;

    /**
     * Passed to each page when it is created, so pages report refreshes back to the owning
     * fragment.
     */
    private BaseChannelListFragment.RefreshListener listener;

    ChannelsPagerAdapter(
            StringResolver stringProvider,
            FragmentManager fragmentManager,
            LocaleProvider localeProvider,
            BaseChannelListFragment.RefreshListener listener) {
        super(fragmentManager);
        this.stringProvider = stringProvider;
        this.localeProvider = localeProvider;
        this.listener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // page 0 lists all channels, every other page the favorites
        if (position == 0) {
            return stringProvider
                    .getString(R.string.all_channels)
                    .toUpperCase(localeProvider.getLocale());
        } else {
            return stringProvider
                    .getString(R.string.Favorites)
                    .toUpperCase(localeProvider.getLocale());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Any index other than 0 yields the favorites page, matching getPageTitle.
        if (position == 0) {
            if (allChannelsFragment == null) {
                allChannelsFragment = ChannelListFragment.newInstance();
                allChannelsFragment.setRefreshListener(listener);
            }
            return allChannelsFragment;
        } else {
            if (favoritesFragment == null) {
                favoritesFragment = ChannelFavoriteFragment.newInstance();
                favoritesFragment.setRefreshListener(listener);
            }
            return favoritesFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages; index 1 must stay favorites because ChannelsFragment treats page 1
        // as the favorites tab.
        return 2;
    }
}
