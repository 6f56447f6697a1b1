/*
 * Presenter for the live preview grid. It holds the latest channels, flattened into a single
 * group, and the id of the last selected channel. onStart subscribes to session events, registers
 * with FavoritesLoader, replays any cached channels and triggers a load. onStop disposes the
 * subscription and unregisters. Loader updates rebuild channelGroups and show either the channels
 * or the empty state. Session events only re-show the cached groups. setFavoritesOnly must be
 * called before onStart so the first onChannelsChanged picks the right source.
 */
package com.lanvonex.mobile.components.livepreview;

import adapters.ChannelAdapter;

import tracking.ZTracker;

import app.recording.settings.ChannelData;
import app.recording.settings.ChannelDataGroup;

import com.lanvonex.core.tracking.Tracking;

import io.reactivex.disposables.Disposable;

import app.analytics.events.TrackingEvents;

import app.channel.FavoritesLoader;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import app.mvp.BasePresenter;

import app.rx2.SchedulerProvider;

import app.session.SessionStatus;

import session2.SessionManager;

public class LivePreviewPresenter extends BasePresenter<LivePreviewPresenter.LivePreviewView>
    implements FavoritesLoader.ChannelsObserver, ChannelAdapter.SelectionListener {

  private final SessionManager sessionManager;
  /**
   * Holds the flattened list; after the first onChannelsChanged it always contains exactly one
   * group.
   */
  private final List<ChannelDataGroup> channelGroups = new ArrayList<>(1);
  Disposable disposable;
  private final FavoritesLoader favoritesLoader;
  private String selectedChannelId;
  private final ZTracker zTracker;

  /**
   * Whether only the favourite channels are shown; the same presenter class serves both the
   * favourites tab and the tab with all channels.
   */
  private boolean favoritesOnly;

  LivePreviewPresenter(final FavoritesLoader favoritesLoader, final SessionManager sessionManager,
      final ZTracker zTracker) {
    this.favoritesLoader = favoritesLoader;
    this.sessionManager = sessionManager;
    this.zTracker = zTracker;
  }

  interface LivePreviewView {
    void showEmptyState();

    void showChannels(List<ChannelDataGroup> groups);

    void trackChannel(ChannelData channelEntry, Tracking.TrackingObject source);
  }

  private void onChannelsRefreshed(final SessionStatus sessionStatus)
      throws Exception {
    // Each session event re-shows the cached groups without reloading them.
    updateView();
  }

  private void onChannelsError(final Throwable throwable) throws Exception {
    Logger.logDebugWithThrowable("LivePreviewPresenter", "Something went wrong", throwable);
  }

  @Override public void onStart() {
    super.onStart();
    // Events are received on the work scheduler and handled on the single scheduler. The
    // Disposable is kept so onStop can end the subscription.
    disposable = sessionManager.observeEvents()
        .subscribeOn(SchedulerProvider.getWorkScheduler())
        .observeOn(SchedulerProvider.getSingleScheduler())
        .subscribe(
            sessionStatus -> this.onChannelsRefreshed(sessionStatus),
            throwable -> this.onChannelsError(throwable)
        );
    favoritesLoader.addObserver(this);
    // Cached channels are pushed straight away so the grid is filled before load() finishes.
    if (!favoritesLoader.getChannels().isEmpty()) {
      onChannelsChanged(favoritesLoader);
    }
    favoritesLoader.load();
  }

  List<ChannelDataGroup> getChannelGroups() {
    return channelGroups;
  }

  @Override
  public void onStop() {
    if (disposable != null) {
      disposable.dispose();
    }
    favoritesLoader.removeObserver(this);
  }

  boolean allChannelsEmpty(final List<ChannelDataGroup> channelDataGroups) {
    // Returns true for an empty list as well as when every group is empty. For example, groups of
    // sizes [0, 0] give true and [0, 1] gives false.
    for (final ChannelDataGroup channelDataGroup : channelDataGroups) {
      if (!channelDataGroup.getChannelDataList().isEmpty()) {
        return false;
      }
    }
    return true;
  }

  public void trackScreen() {
    zTracker.track(TrackingEvents.LivePreviewPageOpenEvent.INSTANCE);
  }

  @Override
  public boolean isSelected(String channelId) {
    // Until a channel is selected the field is null, so isSelected returns false for every id,
    // including null.
    String selectedChannelId = this.selectedChannelId;
    return selectedChannelId != null && selectedChannelId.equals(channelId);
  }

  void onChannelSelected(ChannelData ChannelData) {
    LivePreviewView view = getView();
    // With no item or no attached view the click is ignored and the previous selection stays in
    // place.
    if (ChannelData == null || view == null) {
      return;
    }
    selectedChannelId = ChannelData.getCid();
    view.trackChannel(ChannelData, Tracking.Screen.PREVIEW);

  }

  @Override public void onChannelsChanged(final FavoritesLoader favoritesLoader) {
    Logger.logDebug("LivePreviewPresenter", "channel dataChanged");
    List<ChannelDataGroup> groups =
        favoritesOnly ? favoritesLoader.getChannelGroups()
            : favoritesLoader.getLoadedGroups();
    // All channels are shown together in a single group.
    List<ChannelData> channelDataList = new ArrayList<>();
    for (ChannelDataGroup group : groups) {
      // Groups holding 3 and 2 channels become one group of 5, in the same order.
      channelDataList.addAll(group.getChannelDataList());
    }
    ChannelDataGroup channelDataGroup = new ChannelDataGroup("Test Group", channelDataList);
    // The cache is replaced even when no view is attached, so a later updateView shows current
    // data.
    channelGroups.clear();
    channelGroups.add(channelDataGroup);
    LivePreviewView view = getView();
    if (view == null) {
      return;
    }

    if (allChannelsEmpty(channelGroups)) {
      view.showEmptyState();
    } else {
      view.showChannels(channelGroups);
    }

  }

  public void updateView() {
    LivePreviewView view = getView();
    if (view != null) {
      // Unlike onChannelsChanged, this does not check for emptiness, so an empty cache shows an
      // empty grid instead of the empty state.
      view.showChannels(getChannelGroups());
    }
  }

  void setFavoritesOnly(final boolean favoritesOnly) {
    this.favoritesOnly = favoritesOnly;
  }
}
