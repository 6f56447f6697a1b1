/*
 * A tabbed channel screen: a view pager where page 0 lists all channels and page 1 lists
 * favorites, with a banner ad frame beside the tabs. The show-favorites flag in
 * channelListPresenter links the two ways of changing the page. Selecting a page writes the flag,
 * and a subscription that runs between onResume and onPause moves the pager when the flag changes.
 * Ads are a two-step exchange: updateAdLayout checks orientation, the parent and the session, then
 * starts a request whose answer comes back as an AD_BANNER broadcast. The receiver then swaps in a
 * new PublisherAdView or hides the frame. Pull-to-refresh from the child lists schedules channel
 * and program guide updates.
 */
package com.lanvonex.mobile.components.channel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import app.analytics.events.TrackingEvents;

import app.data.BannerAdController;
import app.data.LocaleProvider;
import app.data.MobileBannerStyle;
import app.data.NetworkState;
import app.data.StringResolver;

import app.base.AppPreferences;
import app.di2.FragmentComponent;
import app.rx2.SchedulerProvider;
import app.toast.ToastFactory;
import tracking.ZTracker;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import session2.SessionManager;
import javax.inject.Provider;

import mg.telma.tvplay.R;

/**
 * The hosting activity must implement ChannelListCallbacks, because onAttach casts to it; the
 * fragment also acts as the refresh listener handed to its child list pages.
 */
public class ChannelsFragment extends BaseDrawerFragment
        implements ViewPager.OnPageChangeListener, BaseChannelListFragment.RefreshListener {

    private static final String TAG = ChannelsFragment.class.getSimpleName();

    @BindView(R.id.tabs_ad_layout)
    FrameLayout adFrameLayout;

    /**
     * Gives a fresh BannerAdController for each successful ad broadcast, bound to the banner view
     * created for it.
     */
    Provider<BannerAdController> adViewFactory;

    /**
     * Holds the show-favorites flag that the pager, onCreate and the subscription all read or
     * write.
     */
    AppPreferences channelListPresenter;

    /**
     * Starts a banner request whose result arrives only as the AD_BANNER broadcast handled in
     * createReceiver.
     */
    ZapiService.ZapiServiceStarter bannerAdRequester;

    ChannelController channelListLoader;

    NetworkState networkState;

    EpgUpdateScheduler programGuideLoader;

    EpgRepository epgManager;
    LocaleProvider localeProvider;

    StringResolver stringProvider;

    ToastFactory toaster;

    /**
     * Decides whether banner ads are shown at all for the session.
     */
    SessionManager adManager;
    ZTracker tracker2;

    @BindView(R.id.fragment_tabs_slidingtablayout)
    SlidingTabLayout pagerTabs;
    private ChannelsPagerAdapter pagerAdapter;

    /**
     * Set in onAttach and used for the ad veto and for loading notifications, so both need the
     * fragment to be attached.
     */
    private BaseChannelListFragment.ChannelListCallbacks parentListener;

    /**
     * True from requestBannerAd until the AD_BANNER broadcast arrives, so onResume followed by a
     * configuration change sends one request instead of two.
     */
    private boolean adRequestPending = false;

    @BindView(R.id.fragment_tabs_viewpager)
    SwipeFixableViewPager viewPager;

    /**
     * The banner currently in adFrameLayout; each successful broadcast destroys it and replaces
     * it.
     */
    private PublisherAdView adBannerView;
    /**
     * Live from onResume to onPause; disposed in both subscribeToChannels and onPause.
     */
    private Disposable subscription;

    /**
     * Reads the adapter's page at the pager's current index, so it needs pagerAdapter, which
     * exists only after onViewCreated.
     */
    private BaseChannelListFragment getCurrentListFragment() {
        //noinspection ConstantConditions
        return (BaseChannelListFragment) pagerAdapter.getItem(getCurrentPosition());
    }

    private int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * adFrameLayout is a bound view and may be null when no view is bound, hence the check.
     */
    private void hideAdLayout() {
        if (adFrameLayout != null) {
            adFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adapts the Rx consumer signature to showFavoritesPage; the Boolean is unboxed here.
     */
    private void onFavoritesChanged(Boolean aBoolean) throws Exception {
        showFavoritesPage(aBoolean);
    }

    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    /**
     * The flag goes into the arguments under "show_favorites", and onCreate copies it into the
     * shared preference, so the choice outlives this fragment.
     */
    public static ChannelsFragment newInstanceShowingFavorites(boolean showFavorites) {
        Bundle args = new Bundle();
        args.putBoolean("show_favorites", showFavorites);
        ChannelsFragment fragment = new ChannelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any earlier subscription is disposed first, so repeated resumes never leave two streams
     * moving the pager.
     */
    private void subscribeToChannels() {
        if (subscription != null) {
            subscription.dispose();
        }

        subscription =
                channelListPresenter
                        .observeShowFavorites()
                        .subscribeOn(SchedulerProvider.getWorkScheduler())
                        .observeOn(SchedulerProvider.getSingleScheduler())
                        .subscribe(
                                this::onFavoritesChanged,
                                ChannelsFragment::onSubscribeError);
    }

    /**
     * Errors are dropped without logging; after one the stream ends, and the pager stops following
     * the flag until onResume subscribes again.
     */
    private static void onSubscribeError(Throwable throwable) throws Exception {

    }

    /**
     * Example: the first call sets the flag and starts a request; a second call before the
     * broadcast arrives only logs.
     */
    private void requestBannerAd() {
        if (!adRequestPending) {
            adRequestPending = true;
            bannerAdRequester.startAdBanner();
        } else {
            Logger.logDebug(TAG, "Banner Ad requested but one currently in progress");
        }
    }

    /**
     * When the session allows no banners, the frame is hidden and no request is made.
     */
    private void refreshAds() {
        if (adManager.shouldShowBannerAds()) {
            requestBannerAd();
        } else {
            hideAdLayout();
        }
    }

    /**
     * true selects index 1 (favorites); false goes to index 0.
     */
    private void showFavoritesPage(boolean isSet) {
        if (isSet) {
            viewPager.setCurrentItem(1);
        } else {
            selectAllChannelsPage();
        }
    }

    /**
     * The parent's veto is checked first, then isAdded, so getResources runs only while the
     * fragment is attached. Example: a phone in landscape gives false, while a tablet in landscape
     * or any device in portrait gives true.
     */
    private boolean canShowAds() {
        if (parentListener != null && parentListener.hidesBannerAds()) {
            return false;
        }

        if (!isAdded()) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                || getResources().getBoolean(R.bool.tablet_ui)) {
            return true;
        }
        return false;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.AD_BANNER");
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug(TAG, "onReceive: " + intent.getAction());
                // The pending flag is cleared before the result is examined, so a failed or empty
                // answer still lets the next request go out.
                if ("com.lanvonex.player.service.event.AD_BANNER".equals(intent.getAction())) {
                    adRequestPending = false;
                    // An AD_INFO extra marks success; without it no ad is shown and the frame is
                    // hidden.
                    if (intent.hasExtra(
                            "com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.logDebug(TAG, "EVENT_AD_BANNER: Success");
                        AdResponse info =
                                (AdResponse)
                                        intent.getSerializableExtra(
                                                "com.lanvonex.player.service.extra.AD_INFO");
                        // The old banner is removed and destroyed before a new one is added, so
                        // the frame holds at most one banner.
                        if (adBannerView != null) {
                            adFrameLayout.removeView(adBannerView);
                            adBannerView.destroy();
                        }

                        // If the activity has gone, the old banner has already been removed and
                        // nothing replaces it.
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            // something is wrong, the activity was destroyed in the meantime
                            return;
                        }
                        adBannerView = new PublisherAdView(activity);
                        adFrameLayout.addView(adBannerView);

                        // A new controller from the provider is bound to the new view and loads
                        // the ad that the response describes in the mobile banner style.
                        adViewFactory
                                .get()
                                .withPublisherAdView(adBannerView)
                                .withHideOnFailure(true, true)
                                .loadAd(MobileBannerStyle.INSTANCE, info);
                    } else {
                        hideAdLayout();
                    }
                }
            }
        };
    }

    /**
     * Fills every field that is not a bound view; onCreate already reads channelListPresenter, so
     * this must run before it.
     */
    @Override
    protected void onComponentReady(FragmentComponent component) {
        component.injectChannelsFragment(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs_with_ads;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.CHANNEL_LIST;
    }

    @Override
    public int getTitleResId() {
        return R.string.channels;
    }

    @Override
    public boolean isDrawerHidden() {
        return true;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.CHANNELS;
    }

    /**
     * Acts on whichever page is showing, so it needs the adapter from onViewCreated.
     */
    public void refreshChannelList() {
        getCurrentListFragment().resetChannelList(true);
    }

    /**
     * Only page 0 receives the query, cast to ChannelListFragment; before onViewCreated the call
     * does nothing.
     */
    public void setSearchQuery(String queryString) {
        if (pagerAdapter == null) {
            return;
        }
        BaseChannelListFragment fragment1 = (ChannelListFragment) pagerAdapter.getItem(0);
        if (fragment1 == null) {
            return;
        }
        fragment1.onChannelPlayRequested(queryString);
    }

    /**
     * The parent sees the opposite of the visibility, so hiding the tabs reports loading as true;
     * parentListener must be set.
     */
    public void setTabsVisible(boolean visible) {
        pagerTabs.setVisibility(visible ? View.VISIBLE : View.GONE);

        parentListener.onLoadingChanged(!visible);
    }



    /**
     * Writing the flag feeds back through the subscription into showFavoritesPage, which selects
     * the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        // page 1 is the favorites tab
        channelListPresenter.setShowFavorites(position == 1);
    }

    @Override
    public void onPageScrolled(int positionStart, float positionOffset, int positionEnd) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    public void setSwipeEnabled(boolean enabled) {
        viewPager.setSwipeable(enabled);
    }

    public void selectAllChannelsPage() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Runs on resume and on configuration change, so the ad decision follows orientation.
     */
    public void updateAdLayout() {
        if (canShowAds()) {
            refreshAds();
        } else {
            hideAdLayout();
        }
    }

    /**
     * The cast throws if the host does not implement ChannelListCallbacks.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        parentListener = (BaseChannelListFragment.ChannelListCallbacks) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateAdLayout();
    }

    /**
     * Copies the launch argument into the preference; onStart then reads the preference to choose
     * the first page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelListPresenter.setShowFavorites(
                    args.getBoolean("show_favorites", false));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * While paused, flag changes no longer move the pager.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * The frame is hidden first; updateAdLayout may then start a new request whose broadcast fills
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscribeToChannels();

        hideAdLayout();

        updateAdLayout();
    }

    /**
     * The listener is added before the page is set, so this selection also runs onPageSelected and
     * writes back the same flag; onStop removes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        viewPager.addOnPageChangeListener(this);

        showFavoritesPage(channelListPresenter.getShowFavorites());
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.removeOnPageChangeListener(this);
    }

    /**
     * The adapter builds pages with the child fragment manager and receives this fragment as their
     * refresh listener; the tabs are bound after the adapter is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter =
                new ChannelsPagerAdapter(
                        stringProvider, getChildFragmentManager(), localeProvider, this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(true);

        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setCustomTabView(
                R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);

        // A page-open event is tracked each time the view is created.
        tracker2.track(TrackingEvents.ChannelsPageOpenEvent.INSTANCE);
    }

    /**
     * Offline, only a toast is shown and no update is scheduled.
     */
    @Override
    public void onRefresh() {
        if (networkState.isConnected()) {
            channelListLoader.scheduleUpdate();
            programGuideLoader.scheduleDefaultUpdate();
        } else {
            toaster.makeResToast(R.string.no_internet_connection, Toast.LENGTH_LONG);
        }
    }

    public interface ChannelsFragmentListener {
        void onChannelsUpdated();
    }
}
