/*
 * A grid of channels shown as one tab of the live preview screen, in either the all-channels or
 * the favourites-only mode. The mode travels in the fragment's arguments and is handed to the
 * injected presenter in onCreate. The presenter then pushes channel groups or an empty state back
 * through the LivePreviewView callbacks. The host context must implement both listener interfaces.
 * Channel clicks flow from the grid to the presenter and back out through trackChannel to the
 * host.
 */
package com.lanvonex.mobile.components.livepreview;

import adapters.ChannelAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.recording.settings.ChannelData;
import app.recording.settings.ChannelDataGroup;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.channel.ChannelsFragment;

import app.di2.FragmentComponent;

import app.base.PlaybackLifecycle;

import fragments.BaseFragment;

import java.util.List;

import logging.Logger;

import mg.telma.tvplay.R;

import tabs.Tab;

import app.toast.ToastFactory;

public class LivePreviewFragment extends BaseFragment
    implements AdapterView.OnItemClickListener, LivePreviewPresenter.LivePreviewView {

  private static final String TAG = LivePreviewFragment.class.getSimpleName();
  @BindView(R.id.favorites_empty)
  View favoritesEmpty;
  @BindView(R.id.channels_gridview)
  GridView gridView;
  private ChannelsFragment.ChannelsFragmentListener parentListener;
  private ChannelActionListener listener;
  ChannelAdapter adapter;
  LivePreviewPresenter presenter;
  ToastFactory toastFactory;

  /**
   * Creates a tab whose fragment shows either all channels or only the favourites.
   */
  public static Tab createTab(final int titleResId, final boolean favorite) {
    // Each call to getFragment builds a new fragment with the favourite flag captured here.
    return new Tab(titleResId) {
      @Override public Fragment getFragment() {
        return LivePreviewFragment.createFragment(favorite);
      }
    };
  }

  static LivePreviewFragment createFragment(final boolean favorite) {
    LivePreviewFragment fragment = newFragment(favorite);
    return fragment;
  }

  private static LivePreviewFragment newFragment(final boolean favorite) {
    LivePreviewFragment fragment = new LivePreviewFragment();
    Bundle bundle = new Bundle();
    // The arguments bundle is kept across fragment recreation. This key must match the one read in
    // onCreate.
    bundle.putBoolean("channel_bundle_args_favorite", favorite);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_live_preview;
  }

  @Override protected void onComponentReady(FragmentComponent component) {
    component.injectLivePreviewFragment(this);
  }

  @Override public Tracking.TrackingObject getTrackingObject() {
    // Returns null; the enclosing LivePreviewScreen reports the screen's tracking object instead.
    return null;
  }

  @Override protected PlaybackLifecycle getPresenter() {
    return presenter;
  }

  @Override public void showEmptyState() {
    // The GridView shows favoritesEmpty whenever its adapter has no items, so the empty view
    // appears only after the adapter is empty.
    gridView.setEmptyView(favoritesEmpty);
  }

  public interface ChannelActionListener {
    void trackChannel(ChannelData channelEntry, Tracking.TrackingObject source);
  }

  @OnClick
  void clickAllChannelsButton() {
    // Bound to the empty favourites button by the view binding. It relies on parentListener, which
    // is set only between onAttach and onDetach.
    parentListener.onChannelsUpdated();
  }

  @Override
  public void showChannels(List<ChannelDataGroup> groups) {
    adapter.setGroups(groups);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Both casts throw ClassCastException unless the host context implements
    // ChannelsFragmentListener and ChannelActionListener.
    parentListener = ((ChannelsFragment.ChannelsFragmentListener) context);
    listener = ((ChannelActionListener) context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter must already be injected and the fragment must have been built through
    // newFragment. Otherwise getArguments() or presenter is null and this throws.
    presenter.setFavoritesOnly(this.getArguments().getBoolean("channel_bundle_args_favorite"));
  }

  @Override public void onDetach() {
    super.onDetach();
    // Both listeners are cleared so a detached fragment does not keep its host context reachable.
    // trackChannel checks for this null.
    parentListener = null;
    listener = null;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Logger.logDebug(TAG, "onItemClick");
    // The presenter records the selected channel id. notifyDataSetChanged then makes the grid
    // rebind its items after the selection changed.
    presenter.onChannelSelected(adapter.getItem(position));
    adapter.notifyDataSetChanged();
  }

  @Override public void onPause() {
    super.onPause();
    // The adapter gets the presenter only between onResume and onPause.
    adapter.setPresenter(null);
  }

  @Override public void onResume() {
    super.onResume();
    adapter.setPresenter(presenter);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view is registered with the presenter before the grid gets its adapter.
    presenter.setView(this);

    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(this);
    presenter.trackScreen();
  }

  @Override
  public void trackChannel(ChannelData entry, Tracking.TrackingObject tracking) {
    // Clicks arriving after onDetach are dropped instead of reaching a cleared listener.
    if (listener != null) {
      listener.trackChannel(entry, tracking);
    }
  }


}
