/*
 * Declares the injection entry points for the fragment layer. Each void method fills the members
 * of the fragment, view holder or view passed in. The two returning methods create objects from a
 * SeriesModule or a HubModule instead. Each method names one concrete target type, so a new screen
 * needs its own method here taking that exact type.
 */
package app.di2;

import app.drilldown.DrillDownFragment;
import app.search2.SearchResultsFragment;
import com.lanvonex.core.component.hub.series.SeriesModule;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideTabsFragment;
import com.lanvonex.mobile.components.hub.HubComponent;
import com.lanvonex.mobile.components.hub.HubModule;
import com.lanvonex.mobile.components.hub.HubViewComponent;
import com.lanvonex.mobile.components.hub.hubcontent.HubContentFragment;
import com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import seasons.SeasonPageListener;
import shop.ShopWebViewFragment;

public interface FragmentComponent {

    /* --------------- Channel List-------------------- */

    void injectChannelListComponent(ChannelListFragment channelListFragment);

    /**
     * Targets a view holder rather than a fragment, so a caller injects each holder instance it
     * wants filled.
     */
    void injectChannelViewHolder(ChannelViewHolder channelViewHolder);

    /* --------------- Epg ---------------------------- */

    void injectGuideComponent(GuideTabsFragment guideTabsFragment);

    /**
     * Separate from the guide tabs method above, so the tab container and each guide fragment are
     * filled independently.
     */
    void injectGuideFragment(GuideFragment guideFragment);

    void injectGuideFavoritesFragment(GuideFavoritesFragment guideFavoritesFragment);

    void injectChannelFavoriteFragment(ChannelFavoriteFragment channelFavoriteFragment);

    /**
     * Covers the channels container; the channel list and favourites fragments have their own
     * methods.
     */
    void injectChannelsFragment(ChannelsFragment channelsFragment);

    /**
     * Returns a new SeasonPageListener for the given SeriesModule rather than filling an existing
     * object.
     */
    SeasonPageListener createSeriesComponent(SeriesModule seriesModule);

    /**
     * Fills a DetailFragment passed in by the caller.
     */
    void injectDetailFragment(DetailFragment detailFragment);

    /**
     * Creates a HubComponent from the given HubModule, so hub objects come from that returned
     * component rather than from this interface.
     */
    HubComponent createHubComponent(HubModule hubModule);

    /**
     * Injects a HubViewComponent, a view-level target, unlike the fragment targets around it.
     */
    void injectHubComponent(HubViewComponent hubViewComponent);


    /**
     * Movie details have their own target type, separate from the general DetailFragment above.
     */
    void injectMovieDetailsComponent(MovieDetailsFragment movieDetailsFragment);

    /* --------------- Hub ---------------------------------- */

    void injectHubContentComponent(HubContentFragment hubContentFragment);

    /**
     * Sits under the Hub heading but targets LivePreviewScreen; the live preview fragment has its
     * own method below.
     */
    void injectLivePreviewComponent(LivePreviewScreen livePreviewScreen);

    /* --------------- Live Preview ------------------------- */

    void injectLivePreviewFragment(LivePreviewFragment livePreviewFragment);

    /* --------------- Program Search ------------------------- */

    void injectSearchResultsFragment(SearchResultsFragment searchResultsFragment);


    /* --------------- Player ------------------------- */

    void injectFragmentComponent(final MobilePlayerFragment mobilePlayerFragment);


    /**
     * Listed under the Player heading but targets DrillDownFragment.
     */
    void injectDrillDownFragment(DrillDownFragment drillDownFragment);

    /* --------------- Other ------------------------- */

    void injectSettingsFragment(SettingsFragment settingsFragment);

    /**
     * Login and onboarding are two separate targets, each filled by its own method.
     */
    void injectLoginFragment(LoginFragment loginFragment);

    void injectOnboardingWebview(OnboardingWebviewFragment onboardingWebviewFragment);

    /**
     * Targets ShopWebViewFragment despite the method's name.
     */
    void injectSupportComponent(ShopWebViewFragment shopWebViewFragment);

}
