/*
 * Fills the fragment's two view fields from views found by id under the given root, failing at
 * once if either is missing or of the wrong type; unbind nulls both fields and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.lanvonex.mobile.components.channel.list;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import mg.telma.tvplay.R;

public class BaseChannelListFragment_ViewBinding implements Unbinder {
    private BaseChannelListFragment target;

    public BaseChannelListFragment_ViewBinding(BaseChannelListFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the view is missing.
        target.channelListView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelListView'", com.lanvonex.mobile.views.ChannelListView.class);
        target.customSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.channel_list_swiperefreshlayout, "field 'customSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseChannelListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelListView = null;
        target.customSwipeRefreshLayout = null;
    }
}
