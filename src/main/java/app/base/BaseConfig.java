/*
 * Supplies one app build's settings as defaults that a subclass can override. Most methods return
 * a fixed value for a subclass to replace. The final has-methods work out their answers from the
 * abstract getters getAppId, getNameProvider and getEnvironment. The only state is the preferences
 * object passed to the constructor, and it is used solely to turn the app id into the slug.
 */
package app.base;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.model.SsoProvider;

import app.tracking.Environment2;
import app.tracking.NameProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseConfig {

    /**
     * Read only by getSlug. The constructor stores whatever it is given, so a null here makes
     * getSlug and hasSlug throw a NullPointerException.
     */
    private AppPreferences bag;

    public BaseConfig(AppPreferences bag) {
        this.bag = bag;
    }

    public final boolean hasAccountInfo() {
        return getNameProvider() != null;
    }

    public boolean supportsPreview() {
        return false;
    }

    public boolean supportsMultiView() {
        return false;
    }

    public boolean supportsRecording() {
        return false;
    }


    public boolean supportsDownloads() {
        return false;
    }

    public boolean supportsCasting() {
        return false;
    }

    public boolean showsOnboarding() {
        return true;
    }

    public List<String> getAdditionalTags() {
        return Collections.emptyList();
    }

    public Boolean getFeatureFlag() {
        return BooleanConstants.FALSE_BOXED;
    }

    public final boolean hasSlug() {
        return getSlug() != null;
    }

    /**
     * Encodes again on every call, and hasSlug calls this too, so each slug check costs one
     * encode.
     */
    public final String getSlug() {
        return bag.encode(getAppId());
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isPlaybackSupported() {
        // Follows isEnabled unless it is overridden, so a subclass that only disables the app also
        // turns off playback.
        return isEnabled();
    }

    /**
     * Returns a new mutable list on each call. The lists from getAdditionalTags,
     * getEnabledCountries and getSupportedPageTypes are immutable, and calling add or remove on
     * them throws UnsupportedOperationException.
     */
    public List<SsoProvider> getSsoProviders() {
        return new ArrayList<>();
    }

    public boolean usesNewLogin() {
        return false;
    }

    public abstract String getAppId();

    public boolean supportsPictureInPicture() {
        return false;
    }

    public boolean supportsDarkTheme() {
        return false;
    }

    public boolean supportsOffline() {
        return false;
    }

    public boolean shouldShowAds() {
        return true;
    }

    public String getBaseVersionName() {
        return "2.2218.0";
    }

    public abstract NameProvider getNameProvider();

    public List<String> getEnabledCountries() {
        return ImmutableList.copyOf(new String[]{"DE", "AT"});
    }

    public final boolean isDefaultEnabled() {
        return BooleanConstants.TRUE_BOXED;
    }

    public final boolean hasEnvironment() {
        return getEnvironment() != null;
    }

    public abstract Environment2 getEnvironment();

    public boolean isDebugMode() {
        return false;
    }

    public String getCountryCode() {
        return null;
    }

    public boolean hasLiveTv() {
        return false;
    }

    public boolean supportsDeepLinks() {
        return false;
    }

    public List<String> getSupportedPageTypes() {
        return ImmutableList.copyOf(new String[]{
                "search",
                "settings",
                "guide",
                "favorites",
                "channel_list",
                "message_topics",
                "external_app",
                "vod_episode",
                "vod_series",
                "vod_movie",
                "tv_series",
                "tv_channel",
                "teaser_collection",
                "page",
                "none"
        });
    }

    public boolean supportsPurchase() {
        return false;
    }

    public boolean isCrashReportingEnabled() {
        return false;
    }

    /**
     * False while getCountryCode keeps its default null. It becomes true only when an override
     * returns a non-empty code such as "DE".
     */
    public final boolean hasStartupText() {
        return getCountryCode() != null && !getCountryCode().isEmpty();
    }

    public boolean isTablet() {
        return false;
    }
}
