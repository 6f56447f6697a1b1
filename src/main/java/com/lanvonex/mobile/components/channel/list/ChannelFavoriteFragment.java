/*
 * Favorites version of the channel list: an options-menu item switches the list to mode 3 and
 * starts a support action mode, and an empty presenter result shows a dedicated empty view.
 * Entering edit mode hides the parent's tabs, disables paging and pull-to-refresh, then tells the
 * host. Ending the action mode, by any route, flushes pending channel ids in the adapter, restores
 * mode 1 and tells the host. The edit item shows only between onResume and onPause, and onStop
 * finishes any running action mode.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;

import app.di2.FragmentComponent;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvonex.mobile.AbstractMobileApplication;
import com.lanvonex.mobile.components.channel.ChannelsFragment;

import java.util.Collections;

import mg.telma.tvplay.R;

public class ChannelFavoriteFragment extends BaseChannelListFragment {

    public static ChannelFavoriteFragment newInstance() {
        return new ChannelFavoriteFragment();
    }

    private MenuItem editMenuItem;
    /**
     * Same host activity as the base callbacks, cast again in onAttach.
     */
    private ChannelsFragment.ChannelsFragmentListener channelsCallbacks;
    @BindView(R.id.favorites_empty)
    View favoritesEmpty;
    private ActionMode actionMode;

    private void startEditMode() {
        // The hosting activity must be an AbstractMobileApplication, or this cast fails.
        final AbstractMobileApplication application = (AbstractMobileApplication) getActivity();

        actionMode = application.startSupportActionMode(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
                mode.setTitle(getString(R.string.edit_favorites));

                return true;
            }

            @Override
            public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, final MenuItem menuItem) {
                return false;
            }

            // Runs however the action mode ends, including the finish call in onStop.
            @Override
            public void onDestroyActionMode(final ActionMode mode) {
                actionMode = null;
                // Pending ids are flushed before the list leaves edit mode.
                getAdapter().flushPendingChannelIds();
                setNormalTabMode();
                final ChannelListCallbacks channelListListener = getHostListener();
                if (channelListListener != null) {
                    channelListListener.onEditModeChanged(false);
                }
            }
        });

        final ChannelListCallbacks channelsFragmentListener = getHostListener();
        if (channelsFragmentListener != null) {
            channelsFragmentListener.onEditModeChanged(true);
        }
    }

    private void setEditTabMode() {
        setChannelMode(3);
    }

    private void setNormalTabMode() {
        setChannelMode(1);
    }

    /**
     * The item is null until onCreateOptionsMenu has run.
     */
    private void showEditMenuItem() {
        if (editMenuItem == null) {
            return;
        }

        editMenuItem.setVisible(true);
    }

    @Override
    protected void onComponentReady(FragmentComponent component) {
        component.injectChannelFavoriteFragment(this);
    }

    /**
     * Adds to the base behaviour: pull-to-refresh is also off while editing.
     */
    @Override
    protected void setChannelMode(final int channelMode) {
        super.setChannelMode(channelMode);
        customSwipeRefreshLayout.setEnabled(channelMode != 3);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // Empty groups plus the empty view make the list show favoritesEmpty in place of rows.
        adapter.setGroups(Collections.emptyList());
        channelListView.setEmptyView(favoritesEmpty);
    }

    @OnClick
    void clickAllChannelsButton() {
        channelsCallbacks.onChannelsUpdated();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        channelsCallbacks = (ChannelsFragment.ChannelsFragmentListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the edit item never exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.favorite_channels_menu, menu);
        editMenuItem = menu.findItem(R.id.edit_favorites);
    }

    @Override
    protected int getChannelListType() {
        return 1;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.edit_favorites) {
            setEditTabMode();
            startEditMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the edit item while the fragment is not resumed; onResume shows it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showEditMenuItem();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ending the action mode triggers onDestroyActionMode, which restores mode 1 and notifies
        // the host.
        if (actionMode == null) {
            return;
        }

        actionMode.finish();
        actionMode = null;
    }
}
