/*
 * Stores the app's settings and small cached data in one SharedPreferences file, each value under
 * a fixed string key that its getter and setter must share. Simple values are read and written
 * directly with a default for each key. Objects and lists go through the shared Gson instance as
 * JSON. A few keys are also exposed as RxJava observables through RxSharedPreferences, so callers
 * see each later change. Every write except the ZAPI environment uses apply(), so it reaches
 * memory at once and disk later, and reset() returns a chosen subset of keys to their start
 * values.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.core.AppConfig;
import app.environment.AppEnvironment;
import app.environment.EnvironmentProvider;
import app.zapi.service.GsonFactory;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout;
import com.lanvonex.core.epg.CacheEntry;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.player.buffer.RunningAverage;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import deviceid.DeviceIdProvider;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import util.KeyValuePair;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("FieldCanBeLocal")
public class AppPreferences {
    private final SharedPreferences preferences;
    private final RxSharedPreferences rxPreferences;
    private final Gson gson;
    private final EnvironmentProvider zapiEnvironmentProvider;
    private final AppConfig appConfig;
    /**
     * Gson needs the full generic type to rebuild a List<CacheEntry> from JSON, so this token is
     * passed to both toJson and fromJson for guide_cache_updated.
     */
    private final Type guideCacheUpdatedType = new TypeToken<List<CacheEntry>>() {
    }.getType();
    /**
     * Plays the same role for guide_cache, whose JSON is a list of Long-to-Long KeyValuePair
     * entries.
     */
    private final Type guideCacheType = new TypeToken<List<KeyValuePair<Long, Long>>>() {
    }.getType();
    /**
     * Used only by getUuid, to produce an id the first time none is stored.
     */
    DeviceIdProvider deviceIdProvider;

    public AppPreferences(SharedPreferences preferences, EnvironmentProvider defaultZapiEnvironment,
                          EnvironmentProvider zapiEnvironmentProvider, DeviceIdProvider deviceIdProvider,
                          AppConfig appConfig) {
        this.preferences = preferences;
        // Wraps the same SharedPreferences, so observables from rxPreferences also see values
        // written through preferences.edit() in this class.
        this.rxPreferences = RxSharedPreferences.create(preferences);
        this.deviceIdProvider = deviceIdProvider;
        this.gson = GsonFactory.getGson();

        this.zapiEnvironmentProvider = zapiEnvironmentProvider;
        this.appConfig = appConfig;
    }

    /**
     * Removes the key outright, so getVodSubscriptions falls back to an empty list afterward.
     */
    private void clearVodSubscriptionsUpdated() {
        preferences.edit().remove("vod_subscriptions_updated").apply();
    }

    public boolean isAutoPipOnAppLeaveEnabled() {
        return preferences.getBoolean("auto_pip_on_app_leave_enabled", true);
    }

    public boolean getShowFavorites() {
        return preferences.getBoolean("show_only_favorites", false);
    }

    public boolean isCrashlyticsEnabled() {
        return preferences.getBoolean("crashlytics_enabled", true);
    }

    public boolean isFirstStart() {
        return preferences.getBoolean("first_start", true);
    }

    public boolean isInAppMessageEligible() {
        return preferences.getBoolean("in_app_message_eligible", false);
    }

    public boolean isTelemetryDisabled() {
        return preferences.getBoolean("playback_telemetry_force_disabled", false);
    }

    public boolean telemetrySetting() {
        return preferences.getBoolean("playback_telemetry_force_enabled", false);
    }

    /**
     * Emits the stored minute count as a Duration when subscribed and again each time
     * playlist_duration changes; before storeRecordings has run, the default 0 gives a zero
     * Duration. Example: 90 stored minutes becomes 90 * 60000 = 5,400,000 ms.
     */
    public Observable<Duration> getPlaylistDuration() {
        return rxPreferences.getInteger("playlist_duration", 0)
                .asObservable()
                .map(new Function<Integer, Duration>() {
                    @Override
                    public Duration apply(Integer minutes) {
                        return new Duration(minutes * 60000);
                    }
                });
    }

    public boolean isCookieNeedMigrationFromWebkit() {
        return preferences.getBoolean("COOKIE_NEED_MIGRATION_FROM_WEBKIT", true);
    }

    public void clearPendingMessage() {
        preferences.edit().remove("cached_crash").apply();
    }

    public void clearGuideCache() {
        preferences.edit().remove("guide_cache").apply();
    }

    /**
     * Keys not named here, such as the uuid, the environments, the telemetry flags, first_start
     * and the guide caches, keep their values.
     */
    @SuppressWarnings("ConstantConditions")
    public void reset() {
        // Passing null to the string setters removes those keys, so their getters return to their
        // defaults.
        setLastLiveChannel(null);
        setPendingSubscription(null);
        setShowFavorites(false);
        setAnalyticsTrackingEnabled(true);
        setAdjustTrackingEnabled(true);
        // Null is stored as -1 rather than removing the key.
        setLastUsageWarningResetTime(null);
        setDebugSettingsEnabled(false);
        setVideoStatsEnabled(false);
        setStreamStatisticsViewEnabled(false);
        setJalnenixDeviceId(null);
        setJalnenixDeviceName(null);
        setLauncherAllChannelsChannelId(-1);
        setOpenDrawerAtStartup(true);
        setCrashlyticsEnabled(true);
        setSelectedHubViewType(HubContentLayout.GRID);
        clearVodSubscriptionsUpdated();
        setLoginToken(null);
        setFullScreenVideoMode(null);
    }

    public void setBufferDataHistoric(RunningAverage bufferDataHistoric) {
        preferences.edit().putString("buffer_data_historic", gson.toJson(bufferDataHistoric, RunningAverage.class)).apply();
    }

    public void setGuideCacheUpdated(List<CacheEntry> guideCache) {
        preferences.edit().putString("guide_cache_updated", gson.toJson(guideCache, guideCacheUpdatedType)).apply();
    }

    public void setVodSubscriptions(List<String> subscriptions) {
        // Copying into a HashSet drops duplicate ids and their order; a null list throws
        // NullPointerException here.
        HashSet<String> set = new HashSet<>(subscriptions);
        preferences.edit().putStringSet("vod_subscriptions_updated", set).apply();
    }

    public void setAdjustTrackingEnabled(boolean adjustTrackingEnabled) {
        // Writes only when the value differs from what is read. Because the read default is true,
        // calling this with true on a fresh install writes nothing and the key stays absent, which
        // every reader also treats as true.
        if (preferences.getBoolean("adjust_tracking_enabled", true) != adjustTrackingEnabled)
            preferences.edit().putBoolean("adjust_tracking_enabled", adjustTrackingEnabled).apply();
    }

    // the user's consent to analytics tracking
    public boolean hasConsent() {
        // Reads the same key, with the same default of true, as isAnalyticsTrackingEnabled and
        // observeAnalyticsTrackingEnabled.
        return preferences.getBoolean("analytics_tracking_enabled", true);
    }

    public void setAnalyticsTrackingEnabled(boolean isChecked) {
        // Uses the same compare-before-write as setAdjustTrackingEnabled, with true as the
        // default.
        if (preferences.getBoolean("analytics_tracking_enabled", true) != isChecked)
            preferences.edit().putBoolean("analytics_tracking_enabled", isChecked).apply();
    }

    public void setAutoPipOnAppLeaveEnabled(boolean isEnabled) {
        preferences.edit().putBoolean("auto_pip_on_app_leave_enabled", isEnabled).apply();
    }

    public void setShowFavorites(boolean showOnlyFavorites) {
        // Together the two branches write only when the stored flag and the requested one differ;
        // equal values leave the preference untouched.
        boolean isShowingOnlyFavorites = preferences.getBoolean("show_only_favorites", false);
        if (isShowingOnlyFavorites && !showOnlyFavorites) {
            preferences.edit().putBoolean("show_only_favorites", false).apply();
        } else if (!isShowingOnlyFavorites && showOnlyFavorites) {
            preferences.edit().putBoolean("show_only_favorites", true).apply();
        }
    }

    public void markCookieMigrated() {
        preferences.edit().putBoolean("COOKIE_NEED_MIGRATION_FROM_WEBKIT", false).apply();
    }

    public void setCrashlyticsEnabled(boolean isEnabled) {
        preferences.edit().putBoolean("crashlytics_enabled", isEnabled).apply();
    }

    public void setDebugSettingsEnabled(boolean enabled) {
        preferences.edit().putBoolean("debug_settings_enabled", enabled).apply();
    }

    public void setJalnenixDeviceId(String id) {
        preferences.edit().putString("jalnenix_device_id", id).apply();
    }

    public void setJalnenixDeviceName(String name) {
        preferences.edit().putString("jalnenix_device_name", name).apply();
    }

    public void setPendingSubscription(PendingSubscription subscription) {
        if (subscription == null) {
            // A null string removes the key in SharedPreferences, so getPendingSubscription then
            // returns null.
            preferences.edit().putString("failed_subscription", null).apply();
            return;
        }

        String subscriptionString = gson.toJson(subscription);
        preferences.edit().putString("failed_subscription", subscriptionString).apply();
    }

    public Observable<Boolean> observeAdjustTrackingEnabled() {
        return rxPreferences.getBoolean("adjust_tracking_enabled", true).asObservable();
    }

    public void markFirstStartDone() {
        preferences.edit().putBoolean("first_start", false).apply();
    }

    public Observable<Boolean> observeAnalyticsTrackingEnabled() {
        return rxPreferences.getBoolean("analytics_tracking_enabled", true).asObservable();
    }

    public void setFullScreenVideoMode(String mode) {
        preferences.edit().putString("full_screen_video_mode", mode).apply();
    }

    public RunningAverage getBufferDataHistoric() {
        String bufferHistoricString = preferences.getString("buffer_data_historic", null);
        // Gson returns null for a null string, so this yields null until setBufferDataHistoric has
        // stored a value.
        return gson.fromJson(bufferHistoricString, RunningAverage.class);
    }

    public void setInAppMessageEligible(boolean eligible) {
        preferences.edit().putBoolean("in_app_message_eligible", eligible).apply();
    }

    public List<CacheEntry> getGuideCacheUpdated() {
        // Without the key, an empty list is returned instead of null, so callers can iterate at
        // once.
        if (preferences.contains("guide_cache_updated")) {
            String cacheJson = preferences.getString("guide_cache_updated", null);
            return gson.fromJson(cacheJson, guideCacheUpdatedType);
        }

        return new ArrayList<>();
    }

    /** Whether the user left a two-tab screen on its second tab. */
    public boolean isSecondTabSelected() {
        return preferences.getBoolean("second_tab_selected", false);
    }

    public void setSecondTabSelected(boolean selected) {
        preferences.edit().putBoolean("second_tab_selected", selected).apply();
    }

    public void setLastLiveChannel(String channelId) {
        preferences.edit().putString("last_live_channel", channelId).apply();
    }

    public String getPendingMessage() {
        // Returns an empty string, not null, when nothing is pending; clearPendingMessage removes
        // the key to get back to this state.
        return preferences.getString("cached_crash", "");
    }

    public void setLastStart(long lastStart) {
        preferences.edit().putLong("last_start", lastStart).apply();
    }

    public Observable<Boolean> observeShowFavorites() {
        return rxPreferences.getBoolean("show_only_favorites", false).asObservable();
    }

    public void setLauncherAllChannelsChannelId(long channelId) {
        preferences.edit().putLong("launcher_all_channels_channel_id", channelId).apply();
    }

    String encode(String value) {
        return appConfig.encode(value);
    }

    public void setLoginToken(String token) {
        preferences.edit().putString("login_token", token).apply();
    }

    public PendingSubscription getPendingSubscription() {
        // A missing key yields null from getString, which is passed through as no pending
        // subscription.
        String failedSubString = preferences.getString("failed_subscription", null);
        if (failedSubString != null) {
            return gson.fromJson(failedSubString, PendingSubscription.class);
        }

        return null;
    }

    public void setOpenDrawerAtStartup(boolean openDrawerAtStartup) {
        preferences.edit().putBoolean("open_drawer_at_startup", openDrawerAtStartup).apply();
    }

    public String getFullScreenVideoMode() {
        // Returns an empty string when the mode is unset or after setFullScreenVideoMode(null)
        // removed the key.
        return preferences.getString("full_screen_video_mode", "");
    }

    public void setPlaybackTelemetryForceDisabled(boolean disabled) {
        preferences.edit().putBoolean("playback_telemetry_force_disabled", disabled).apply();
    }

    public String getLastLiveChannel() {
        return preferences.getString("last_live_channel", null);
    }

    public void setPlaybackTelemetryForceEnabled(boolean enabled) {
        preferences.edit().putBoolean("playback_telemetry_force_enabled", enabled).apply();
    }

    public String getLoginToken() {
        return preferences.getString("login_token", null);
    }

    public void setPreviousVersionCode(int previousVersionCode) {
        preferences.edit().putInt("app_previous_version_code", previousVersionCode).apply();
    }

    /**
     * Uses the same empty-list fallback as getGuideCacheUpdated, but decodes Long-to-Long pairs;
     * hasGuideCache checks this key and clearGuideCache removes it.
     */
    public List<KeyValuePair<Long, Long>> getGuideCache() {
        if (preferences.contains("guide_cache")) {
            String cacheJson = preferences.getString("guide_cache", null);
            return gson.fromJson(cacheJson, guideCacheType);
        }

        return new ArrayList<>();
    }

    public void setRecentlyLoggedIn(boolean bool) {
        // isRecentlyLoggedIn reads this exact key string, so the two must stay spelled alike.
        preferences.edit().putBoolean("recenty_logged_in", bool).apply();
    }

    public int getPreviousVersionCode() {
        // returns -1 when not set
        return preferences.getInt("app_previous_version_code", -1);
    }

    public void setSelectedHubViewType(HubContentLayout selectedHubViewType) {
        // Stored as the layout's int value, which getSelectedHubViewType maps back through
        // LayoutFactory.fromValue.
        preferences.edit().putInt("selected_hub_view_type", selectedHubViewType.getValue()).apply();
    }

    public HubContentLayout getSelectedHubViewType() {
        // GRID is the fallback, the same layout that reset() writes.
        final int defaultValue = HubContentLayout.GRID.getValue();
        final int value = preferences.getInt("selected_hub_view_type", defaultValue);
        return HubContentLayout.LayoutFactory.fromValue(value);
    }

    public void setStreamStatisticsViewEnabled(boolean enabled) {
        preferences.edit().putBoolean("key_stream_statistics_view_enabled", enabled).apply();
    }

    @SuppressLint("HardwareIds")
    public String getUuid() {
        // An existing uuid is returned as stored, so the id stays the same across launches once
        // written.
        if (preferences.contains("uuid")) {
            return preferences.getString("uuid", "");
        }
        // generate a new one and store it
        String uuid = deviceIdProvider.resolveDeviceId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uuid", uuid);
        editor.apply();
        // Later calls find the key and take the branch above, returning this same value.
        return uuid;
    }

    public void setLastUsageWarningResetTime(DateTime time) {
        if (time == null) {
            // A real time is stored as epoch milliseconds from getMillis.
            preferences.edit().putLong("last_usage_warning_reset_time", -1).apply();
        } else {
            preferences.edit().putLong("last_usage_warning_reset_time", time.getMillis()).apply();
        }
    }

    public Observable<Boolean> observeVideoStatsEnabled() {
        return rxPreferences.getBoolean("video_stats_enabled", false).asObservable();
    }

    public void setUuid(UUID uuid) {
        // Only the first uuid stored wins: if getUuid or an earlier call already wrote one, the
        // argument is ignored.
        if (!preferences.contains("uuid")) {
            preferences.edit().putString("uuid", uuid.toString()).apply();
        }
    }

    public List<String> getVodSubscriptions() {
        // A fresh list is built each time, so callers can change it without touching the set held
        // by SharedPreferences.
        Set<String> subIds = preferences.getStringSet("vod_subscriptions_updated", null);
        if (subIds != null) {
            return new ArrayList<>(subIds);
        }
        return new ArrayList<>();
    }

    public void setVideoStatsEnabled(boolean isChecked) {
        preferences.edit().putBoolean("video_stats_enabled", isChecked).apply();
    }

    public AppEnvironment getZapiEnvironment() {
        // The provider's environment is the fallback when no environment has been chosen.
        AppEnvironment defaultEnvironment = zapiEnvironmentProvider.getEnvironment();
        final int defaultEnvOrdinal = defaultEnvironment.ordinal();
        int environmentOrdinal = preferences.getInt("zapi_environment", defaultEnvOrdinal);
        // The stored int is an ordinal that indexes AppEnvironment.values() directly, so it keeps
        // its meaning only while the enum constants keep their order.
        return AppEnvironment.values()[environmentOrdinal];
    }

    @SuppressLint("ApplySharedPref")
    public void setZapiEnvironment(AppEnvironment environment) {
        // written synchronously with commit()
        preferences.edit().putInt("zapi_environment", environment.ordinal()).commit();
    }

    public AppEnvironment getZrsEnvironment() {
        // With no zrs_environment stored, this follows the ZAPI environment, including one chosen
        // with setZapiEnvironment; once set, the two change independently.
        int defaultEnvOrdinal = getZapiEnvironment().ordinal();
        int environmentOrdinal = preferences.getInt("zrs_environment", defaultEnvOrdinal);
        return AppEnvironment.values()[environmentOrdinal];
    }

    public void setZrsEnvironment(AppEnvironment environment) {
        preferences.edit().putInt("zrs_environment", environment.ordinal()).apply();
    }

    public boolean isDebugSettingsEnabled() {
        return preferences.getBoolean("debug_settings_enabled", false);
    }

    public boolean isOpenDrawerAtStartup() {
        return preferences.getBoolean("open_drawer_at_startup", true);
    }

    public boolean hasGuideCache() {
        return preferences.contains("guide_cache");
    }

    public void storeRecordings(PlaylistDurationResponse duration) {
        // Minutes are stored as given, and getPlaylistDuration observers receive the new value
        // converted to milliseconds.
        preferences.edit().putInt("playlist_duration", duration.getPlaylistDurationInMinutes()).apply();
    }

    public boolean isRecentlyLoggedIn() {
        return preferences.getBoolean("recenty_logged_in", false);
    }

    public boolean hasUuid() {
        final String uuid = preferences.getString("uuid", "");
        // An empty stored string counts as no uuid, the same as a missing key.
        return uuid != null && !uuid.equals("");
    }

    public boolean isVideoStatsEnabled() {
        return preferences.getBoolean("video_stats_enabled", false);
    }

    public boolean isAdjustTrackingEnabled() {
        return preferences.getBoolean("adjust_tracking_enabled", true);
    }

    public boolean isAnalyticsTrackingEnabled() {
        return preferences.getBoolean("analytics_tracking_enabled", true);
    }

    public AppMode getAppMode() {
        // show_only_favorites true maps to FAVORITES; false or unset maps to ALL_CHANNELS.
        return getShowFavorites() ? AppMode.FAVORITES : AppMode.ALL_CHANNELS;
    }

    public Observable<Boolean> getChannelFavoritesActiveObservable() {
        // Returns the same stream as observeShowFavorites.
        return observeShowFavorites();
    }

    public boolean isStandbyEnabled() {
        return preferences.getBoolean("standby_enabled", true);
    }

    public void markFavoritesTitleSeen() {
        preferences.edit().putBoolean("favorites_title_seen", true).apply();
    }
}
