/*
 * Favorites-only variant of the guide: it keeps all GuideFragment behaviour but reports itself as
 * favorites-only so the presenter limits the guide, shows its own empty view when the presenter
 * reports nothing to show, and lets the user jump to all channels through the attached activity's
 * listener.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvonex.mobile.components.channel.ChannelsFragment;

import app.di2.FragmentComponent;

import mg.telma.tvplay.R;

import tabs.FragmentTab;

/**
 * A simple fragment that displays the guide.
 */
public class GuideFavoritesFragment extends GuideFragment {

    @BindView(R.id.favorites_empty)
    View favoritesEmptyView;

    private ChannelsFragment.ChannelsFragmentListener channelsListener;

    /**
     * Tab factory that builds a fresh fragment each time the tab asks for one, labelled with the
     * Favorites string.
     */
    public static FragmentTab newFavoritesTab() {
        return new FragmentTab(R.string.Favorites) {
            @Override
            public Fragment createFragment() {
                return new GuideFavoritesFragment();
            }
        };
    }

    @Override
    protected void onComponentReady(final FragmentComponent fragmentComponent) {
        fragmentComponent.injectGuideFavoritesFragment(this);
    }

    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        // channelsListener is set in onAttach, so the button only reaches the activity while the
        // fragment is attached.
        channelsListener.onChannelsUpdated();
    }

    @Override
    public void showEmptyRecordings() {
        favoritesEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity must implement ChannelsFragmentListener, otherwise this cast throws
        // ClassCastException during attach.
        channelsListener = (ChannelsFragment.ChannelsFragmentListener) context;
    }

    @Override
    boolean isFavoritesOnly() {
        return true;
    }
}
