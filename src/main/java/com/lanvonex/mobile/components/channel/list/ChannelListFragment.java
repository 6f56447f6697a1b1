/*
 * Channel list fragment for list type 0; it injects itself through the fragment component, and
 * newInstance only calls the constructor.
 */
package com.lanvonex.mobile.components.channel.list;

import app.di2.FragmentComponent;

public class ChannelListFragment extends BaseChannelListFragment {
    public static ChannelListFragment newInstance() {
        return new ChannelListFragment();
    }

    @Override // com.lanvonex.mobile.components.channel.list.BaseChannelListFragment
    protected void onComponentReady(FragmentComponent fragmentComponent) {
        fragmentComponent.injectChannelListComponent(this);
    }

    @Override // com.lanvonex.mobile.components.channel.list.BaseChannelListFragment
    protected int getChannelListType() {
        return 0;
    }
}
