/*
 * Base fragment for an expandable channel list that passes user actions to a ChannelListPresenter
 * and shows whatever the presenter pushes back through the ChannelListView methods. The presenter,
 * adapter, SDK helper and dialog presenter fields are package-visible and must be non-null by
 * onAttach, because onAttach already calls the presenter. The lifecycle sets the order: onAttach
 * gives the presenter the host activity as ChannelListCallbacks, and onCreate sets the list type
 * chosen by the subclass. onViewCreated then wires the adapter and attaches this view, and
 * onStart/onStop start and stop the presenter. onDestroyView and onDetach undo the attach steps in
 * reverse.
 */
package com.lanvonex.mobile.components.channel.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import app.base.Refreshable;
import app.channelgroup.ChannelItemGroup;
import app.data.DialogPresenter;
import app.recording.settings.ChannelData;

import butterknife.BindView;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import fragments.BaseFragment;

import java.util.List;

import mg.telma.tvplay.R;

import util.KeyValuePair;

public abstract class BaseChannelListFragment extends BaseFragment implements ChannelListAdapter.ProgramSelectionListener, ExpandableListView.OnChildClickListener, DialogInterface.OnClickListener, ChannelListView {

    /**
     * Implemented by the host activity: onAttach casts the Context to this type, so an activity
     * without it fails there with ClassCastException.
     */
    public interface ChannelListCallbacks {
        void onShowProgramDetails(ProgramInfo programInfo, List<View> views, Tracking.TrackingObject trackingObject);

        void onEditModeChanged(boolean active);

        void onLoadingChanged(boolean loading);

        void onChannelClicked(ChannelData channel, Tracking.TrackingObject trackingObject);

        boolean isEditable();

        void onBackRequested();

        boolean hidesBannerAds();
    }

    /**
     * Optional hook for pull-to-refresh; while it is null a refresh only stops the spinner.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Handed to the upgrade dialog in showChannelUnavailable; when triggered it closes the list
     * through the presenter, the same result as a positive answer in onClick.
     */
    private final Refreshable dataListener = new Refreshable() {

        @Override
        public void refresh() {
            channelPresenter.closeList();
        }
    };

    private RefreshListener refreshListener;
    ChannelListAdapter adapter;
    ChannelListPresenter channelPresenter;
    SdkVersion versionHelper;
    DialogPresenter channelSource;
    /**
     * Filled by the binding class once the layout exists, so it is null before onViewCreated and
     * again after unbinding.
     */
    @BindView(R.id.channel_list)
    com.lanvonex.mobile.views.ChannelListView channelListView;
    @BindView(R.id.channel_list_swiperefreshlayout)
    CustomSwipeRefreshLayout customSwipeRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.channel_list_fragment;
    }

    /**
     * Only a true fromService clears the presenter's selection; a false call clears just the
     * checked rows and the adapter highlight. The null checks let it run before the view is bound
     * or the adapter set.
     */
    public void resetChannelList(final boolean fromService) {
        if (fromService && this.channelPresenter != null) {
            this.channelPresenter.setSelectedChannel(null);
        }

        // clear adapter selection
        if (channelListView != null && adapter != null) {
            channelListView.clearChoices();
            adapter.clearSelectedChannel();
        }
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setProgramListener(this);
        // After each data change the presenter's selected channel is looked up in the adapter; -1
        // means it is gone. Example: channel X is selected, new groups lack X, so the list checks
        // and highlight are cleared while the presenter still holds X.
        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                final ChannelData channel = channelPresenter.getSelectedChannel();
                if (channel == null) {
                    return;
                } else {
                    if (adapter.getPositionOf(channel) == -1) {
                        resetChannelList(false);
                    }
                }
            }
        });

        channelListView.setAdapter(adapter);
        channelListView.setGroupIndicator(null);
        channelListView.setOnChildClickListener(this);
        // Nested scrolling exists only from Lollipop, so older devices skip the call.
        if (versionHelper.isAtLeast(VERSION_CODES.LOLLIPOP)) {
            channelListView.setNestedScrollingEnabled(true);
        }
        channelListView.setSwipeRefreshView(customSwipeRefreshLayout);
        customSwipeRefreshLayout.setOnRefreshListener(() -> {
            onRefreshRequested();
        });

        // Attached last, so any update the presenter pushes on attach reaches an adapter and
        // listeners already in place.
        channelPresenter.attachView(this);
    }

    /**
     * The spinner is stopped right after notifying the listener, not when new data arrives.
     */
    private void onRefreshRequested() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        customSwipeRefreshLayout.setRefreshing(false);
    }

    ChannelListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The presenter holds the host callbacks, so this is null before onAttach and after onDetach;
     * callers check for null.
     */
    ChannelListCallbacks getHostListener() {
        return channelPresenter.getListView();
    }

    public void setRefreshListener(final RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The parent fragment must be a ChannelsFragment, or the cast throws. Subclasses override to
     * add their own per-mode changes.
     */
    protected void setChannelMode(final int channelMode) {
        adapter.setMode(channelMode);
        final ChannelsFragment channelsFragment = (ChannelsFragment) getParentFragment();
        // mode 3 is used while editing favorites
        channelsFragment.setTabsVisible(channelMode != 3);
        channelsFragment.setSwipeEnabled(channelMode != 3);
    }

    /**
     * Skipped when the adapter is not yet set.
     */
    @Override
    public void onChannelPlayRequested(String channelId) {
        if (adapter != null) {
            adapter.setSelectedChannelId(channelId);
        }
    }

    @Override
    public void showChannelUnavailable() {
        channelSource.showUpgradeDialog(dataListener);
    }

    @Override
    public void showChannelBlocked() {
        channelSource.showWifiRequiredDialog();
    }

    @Override
    public void showChannelGroups(List<ChannelItemGroup> channelItemGroups) {
        adapter.setGroups(channelItemGroups);
        // Covers a refresh started by the swipe gesture that is still showing.
        if (customSwipeRefreshLayout.isRefreshing()) {
            customSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyState() {
        // nothing to do
    }

    @Override
    public void onProgramSelected(ProgramInfo programInfo) {
        channelPresenter.openProgramDetails(programInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        channelPresenter.setListView((ChannelListCallbacks) context);
    }

    /**
     * Returns false when detached from the activity or when no child exists at that position;
     * otherwise the presenter decides whether the click is consumed.
     */
    @Override
    public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        if (getActivity() == null) {
            return false;
        }

        final KeyValuePair<ChannelData, ProgramInfo> item = adapter.getChild(groupPosition, childPosition);
        if (item != null) {
            return channelPresenter.onChannelClicked(item.getKey());
        }
        return false;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Any button other than positive only dismisses the dialog.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            channelPresenter.closeList();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelPresenter.setListMode(getChannelListType());
    }

    /**
     * Reverses onViewCreated: detaches from the presenter, drops the adapter's reference to this
     * fragment and releases the list view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        channelPresenter.detachView();
        adapter.setProgramListener(null);
        channelListView.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference set in onAttach.
        channelPresenter.setListView(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        channelPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        channelPresenter.stop();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    /**
     * Passed to the presenter in onCreate; ChannelFavoriteFragment returns 1.
     */
    protected abstract int getChannelListType();

}
