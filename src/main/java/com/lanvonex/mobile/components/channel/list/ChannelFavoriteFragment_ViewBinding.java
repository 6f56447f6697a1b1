/*
 * Extends the base binding with the favorites empty view and the empty-state button, whose clicks
 * go to clickAllChannelsButton through a debouncing listener. The constructor calls super first so
 * the base fields are bound too. unbind clears this class's field and listener before delegating,
 * so the base fields are cleared last; both levels throw if unbind runs twice.
 */
package com.lanvonex.mobile.components.channel.list;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import mg.telma.tvplay.R;

public class ChannelFavoriteFragment_ViewBinding extends BaseChannelListFragment_ViewBinding {
    private ChannelFavoriteFragment fragment;

    private View emptyFavoritesButton;

    public ChannelFavoriteFragment_ViewBinding(final ChannelFavoriteFragment target, View source) {
        super(target, source);
        this.fragment = target;

        target.favoritesEmpty = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
        emptyFavoritesButton = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession.
        emptyFavoritesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAllChannelsButton();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelFavoriteFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.favoritesEmpty = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        emptyFavoritesButton.setOnClickListener(null);
        emptyFavoritesButton = null;

        super.unbind();
    }
}
