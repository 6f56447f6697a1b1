/*
 * Hosts the TV guide as a web page in a WebView and relays between that page, a GuidePresenter and
 * the hosting activity. The presenter drives the screen through the GuideView methods (loading
 * state, day list, selected day, URLs to load). The page calls back through the JavaScript bridge
 * registered as lanvonexApp to report readiness, displayed time blocks and timeline edge
 * visibility. Guide JSON broadcasts go to the presenter, while links, recordings and refreshes go
 * to the host activity captured in onAttach.
 */
package com.lanvonex.mobile.components.guide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.TrackingClickListener;
import com.lanvonex.mobile.views.PlayerWatchListener;

import app.base.PlaybackLifecycle;

import app.di2.FragmentComponent;

import fragments.BaseFragment;

import logging.Logger;

import mg.telma.tvplay.R;

import tabs.FragmentTab;

/**
 * A simple fragment that displays the guide.
 */
public class GuideFragment extends BaseFragment
        implements PlayerWatchListener.Listener,
        GuidePresenter.GuideView,
        GuideTabsFragment.GuideActionListener {
    private static final String TAG = GuideFragment.class.getSimpleName();
    @BindView(R.id.fragment_guide_date_spinner)
    Spinner dateSpinner;
    @BindView(R.id.fragment_guide_webview)
    PlayerWatchListener webView;
    @BindView(R.id.fragment_guide_container)
    View guideContainerView;
    @BindView(R.id.fragment_guide_progress)
    LinearLayout progress;
    GuidePresenter presenter;
    SdkVersion utils;
    /**
     * Hosting activity, set in onAttach and cleared in onDetach; callbacks that can arrive later
     * check it for null.
     */
    private GuideHost host;

    public static FragmentTab newAllChannelsTab() {
        return new FragmentTab(R.string.all_channels) {
            @Override
            public Fragment createFragment() {
                return new GuideFragment();
            }
        };
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setUpWebView() {
        // JavaScript must be on for the guide page and for the lanvonexApp bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                // Every navigation the page attempts goes to the presenter, and returning true
                // stops the WebView from loading it itself.
                presenter.handleUri(uri);
                return true;
            }
        });
        // Exposes this fragment's @JavascriptInterface methods to page scripts as the global
        // object lanvonexApp; WebView calls them on its own thread rather than the main thread.
        webView.addJavascriptInterface(this, "lanvonexApp");
    }

    private void setProgressVisible(final boolean visible) {
        // Callers may be on other threads or run after detach; with no activity there is no UI
        // thread to post to.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Bindings may already be cleared when the posted runnable runs, so the view is
                // checked again.
                if (progress != null) {
                    progress.setVisibility(
                            visible ? android.view.View.VISIBLE : android.view.View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Only broadcasts with this action reach the receiver below.
        return new IntentFilter("com.lanvonex.player.service.event.POWER_GUIDE_JSON");
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while detached are dropped.
                if (getActivity() == null) {
                    return;
                }
                presenter.onNewIntent(intent);
            }
        };
    }

    @Override
    protected void onComponentReady(final FragmentComponent fragmentComponent) {
        fragmentComponent.injectGuideFragment(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.GUIDE;
    }

    @Override
    public void openScreen(final String uri, final Tracking.TrackingObject trackingObject) {
        if (host != null) {
            host.openLink(uri, trackingObject);
        }
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    public void showChannelLogos() {
        guideContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDays(final String[] days) {
        if (getActivity() == null) {
            return;
        }

        // Days fill the spinner in array order, so a position in the spinner is the same index the
        // presenter used in this array.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getContext().getApplicationContext(), R.layout.list_item_day_spinner, days);
        dateSpinner.setAdapter(adapter);
    }

    @Override
    public void showContent() {
        host.onRefreshRequested();
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    @JavascriptInterface
    public void blockDisplayed(final long startTimeMillis, final long endTimeMillis) {
        // Called by the page script with the start and end, in milliseconds, of the block it now
        // shows.
        presenter.onTimeChanged(startTimeMillis, endTimeMillis);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @JavascriptInterface
    public void guideIsReady() {
        presenter.onPageReady();
    }

    @Override
    public void loadUrl(final String url) {

        final Activity activity = getActivity();
        // Skips the load once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods must run on the main thread, which is why the load is posted.
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void openRecording(final Uri uri, final Tracking.TrackingObject trackingObject) {
        host.onUriClicked(uri, trackingObject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger.logDebug(TAG, "onAttach()");
        // The activity must implement GuideHost, otherwise this cast throws ClassCastException.
        host = (GuideHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug(TAG, "onCreate");
        // The mode comes from isFavoritesOnly, which subclasses override, so it is fixed per
        // fragment class; the presenter must already be injected by this point.
        presenter.setFavoritesOnly(isFavoritesOnly());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The web view reports to this fragment only between onStart and the release in onStop.
        webView.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter gets its view before the base class's onViewCreated runs.
        presenter.setView(this);
        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(getResources().getColor(R.color.s100));
        setUpWebView();
    }

    @JavascriptInterface
    public void requestPowerGuide(final long blockStartTimeMillis, final long blockEndTimeMillis) {
        // Forwards the page's request for the block between the two times, in milliseconds, to the
        // presenter.
        presenter.requestPowerGuide(blockStartTimeMillis, blockEndTimeMillis);
    }

    @OnItemSelected(R.id.fragment_guide_date_spinner)
    public void spinnerItemSelected(Spinner dateSpinner, int position) {
        // The position is passed as is; it indexes the days array given to setDays.
        presenter.onItemSelected(position);
    }

    @JavascriptInterface
    public void timelineEdgeVisibilityDidChange(final boolean visible) {
        // This bridge call arrives off the main thread; host is checked again inside the runnable
        // because onDetach may clear it first.
        if (host != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host != null) {
                        // The host gets the negation: when the page reports the edge visible,
                        // false is passed, and the reverse.
                        host.setTimelineEdgeVisible(!visible);
                    }
                }
            });
        }
    }

    // Whether the guide is limited to favorite channels.
    boolean isFavoritesOnly() {
        return false;
    }

    @Override
    public void showEmptyRecordings() {
        // do nothing
    }

    @Override
    public int getSelectedIndex() {
        // Returns -1 (AdapterView.INVALID_POSITION) when the spinner has nothing selected.
        return dateSpinner.getSelectedItemPosition();
    }

    @Override
    public void setSelectedIndex(final int position) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dateSpinner != null) {
                    // When the position changes, the spinner's selection listener fires and
                    // reports it back to the presenter through spinnerItemSelected.
                    dateSpinner.setSelection(position, true);
                }
            }
        });
    }

    @Override
    public void onNowClicked() {
        // The Now action from the tabs fragment asks the presenter for the current time block.
        presenter.loadCurrentBlock();
    }

    /**
     * Contract the hosting activity has to meet, since onAttach casts its context to this type.
     */
    public interface GuideHost extends TrackingClickListener {

        void onRefreshRequested();

        void setTimelineEdgeVisible(boolean visible);

        void openLink(String uri, Tracking.TrackingObject trackingObject);
    }
}
