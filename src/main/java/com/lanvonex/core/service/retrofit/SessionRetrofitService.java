/*
 * Runs the account session lifecycle on top of a session manager (getTokenStore) and a Retrofit
 * API (sessionApi). It covers token, credential, ticket and SSO logins, session refresh and
 * renewal, subscription submission, and syncing the playlist into the local recording and channel
 * stores. Most flows are RxJava chains that subscribe on the work scheduler and observe on the
 * single scheduler. Side effects run in doOnSuccess or doOnError, and results go to optional
 * caller callbacks. Failures pass through handleZapiError, which for two specific error codes
 * starts a fresh login. Logging out through clearUserData wipes stored account, catalog,
 * recording, EPG, channel and cookie data and then requests a new session.
 */
package com.lanvonex.core.service.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor;
import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.AmazonReceipt;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.RecordingInfoResponse;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.prefs.CatalogPreferences;
import com.lanvonex.core.prefs.SettingsPreferences;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.network_util.response.ZapiSuccessResponse;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import app.network.ZapiErrorMapper;
import app.toast.AnalyticsTracker;
import config.ConfigReader;
import app.consent.ConsentRepository;
import com.lanvonex.ssomanager.SsoLogoutManager;
import app.core.ProgramConfig;
import app.core.SessionManager;
import app.core.StreamConfig;
import app.data.ChannelDbWriter;
import app.data.LocaleProvider;
import app.data.MainLooperProvider;
import app.data.RecordingDbWriter;
import app.data.SessionCookieManager;
import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;
import app.zapi.service.GsonFactory;
import logging.Logger;
import app.mapping.AccountInfo;
import app.mapping.ClientInfo;
import app.recording.Countdown;
import app.rx2.SchedulerProvider;
import recording2.RecordedTvSeriesRepository;
import app.recording.settings.ChannelAvailabilityChecker;
import timeshift.register.RegisterTimeshiftResponse;
import app.tracking.TrackingDispatcher;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SessionRetrofitService implements AccountService {
    /**
     * Log tag for every Logger call in this class and its inner callbacks, also exposed through
     * getTag.
     */
    private static final String TAG = "x0";
    /**
     * Used only by clearAfterLogout, for the one-off cookie migration steps.
     */
    private final SessionManager cacheCleaner;
    private final ZapiApi sessionApi;
    private final Context context;
    private final AppPreferences accountStore;
    private final CatalogPreferences prefStore;
    private final DbEpgDataSource epgRepository;
    private final SsoLogoutManager dataCleaner;
    private final TrackingDispatcher trackingHelper;
    private final AnalyticsTracker broadcastManager;
    private final MainLooperProvider threadProvider;
    private final DefaultTenantConfig userSettings;
    private final ConfigReader tokenProvider;
    private final SessionCookieManager sessionTracker;
    private final DeviceIdentifier deviceIdentifier;
    private final LocaleProvider localeProvider;
    private final SettingsPreferences cleanupPrefs;
    private final ConsentRepository sharedStore;
    private final ZapiErrorMapper errorMapper;
    private final StreamSettingsCache dbHelper;
    private final LoginCallback loginStore;
    private final ChannelAvailabilityChecker qualityFilter;
    private final ChannelController channelStore;
    private final EpgUpdateScheduler epgManager;
    private final ProgramConfig getChannelStore;
    private final AmazonPurchaseInteractor getAccountStore;
    private final StreamConfig getEpgManager;
    private final RecordedTvSeriesRepository getIdentityStore;
    /**
     * Performs the session requests (token, credential, ticket and SSO login, refresh, renewal)
     * and holds the current session info read by refreshRecordings.
     */
    private final session2.SessionManager getTokenStore;
    /**
     * Reset in clearUserData together with the other stores.
     */
    private final Countdown sessionCleaner;

    /**
     * Only stores its collaborators and does no work. Several parameters land in fields with
     * different names, for example sessionManager in cacheCleaner, playerSettings in dataCleaner
     * and tenantConfig in userSettings, so match by type when tracing a dependency.
     */
    public SessionRetrofitService(Context context,
                                  ZapiApi sessionApi,
                                  AppPreferences appPreferences,
                                  CatalogPreferences catalogPreferences,
                                  DbEpgDataSource epgDataStore,
                                  SessionManager sessionManager,
                                  SsoLogoutManager playerSettings,
                                  TrackingDispatcher trackingDispatcher,
                                  AnalyticsTracker analyticsTracker,
                                  MainLooperProvider mainLooperProvider,
                                  DefaultTenantConfig tenantConfig,
                                  ConfigReader configReader,
                                  SessionCookieManager sessionCookieManager,
                                  DeviceIdentifier deviceIdentifier,
                                  LocaleProvider localeProvider,
                                  SettingsPreferences cleanupPrefs,
                                  ConsentRepository sharedStore,
                                  ZapiErrorMapper errorMapper,
                                  StreamSettingsCache dbHelper,
                                  LoginCallback loginStore,
                                  ChannelAvailabilityChecker qualityFilter,
                                  ChannelController channelStore,
                                  EpgUpdateScheduler epgManager,
                                  ProgramConfig getChannelStore,
                                  AmazonPurchaseInteractor getAccountStore,
                                  StreamConfig getEpgManager,
                                  RecordedTvSeriesRepository getIdentityStore,
                                  session2.SessionManager getTokenStore,
                                  Countdown sessionCleaner) {
        this.sessionApi = sessionApi;
        this.context = context;
        this.accountStore = appPreferences;
        this.prefStore = catalogPreferences;
        this.epgRepository = epgDataStore;
        this.cacheCleaner = sessionManager;
        this.dataCleaner = playerSettings;
        this.trackingHelper = trackingDispatcher;
        this.broadcastManager = analyticsTracker;
        this.threadProvider = mainLooperProvider;
        this.userSettings = tenantConfig;
        this.tokenProvider = configReader;
        this.sessionTracker = sessionCookieManager;
        this.deviceIdentifier = deviceIdentifier;
        this.localeProvider = localeProvider;
        this.cleanupPrefs = cleanupPrefs;
        this.sharedStore = sharedStore;
        this.errorMapper = errorMapper;
        this.dbHelper = dbHelper;
        this.loginStore = loginStore;
        this.qualityFilter = qualityFilter;
        this.channelStore = channelStore;
        this.epgManager = epgManager;
        this.getChannelStore = getChannelStore;
        this.getAccountStore = getAccountStore;
        this.getEpgManager = getEpgManager;
        this.getIdentityStore = getIdentityStore;
        this.getTokenStore = getTokenStore;
        this.sessionCleaner = sessionCleaner;
    }

    /**
     * Success handler for the EPG show deletion started in clearUserData. Completion needs no
     * further action.
     */
    private static void noOpAfterLogout() throws Exception {
    }

    /**
     * Runs after an SSO login succeeds. If the user is logged in and a subscription purchase is
     * still stored as pending, it is submitted again in the background. WebView cookies are then
     * flushed so web content sees the new session.
     */
    private void onSessionLoaded(ZSessionInfo response) throws Exception {
        if (response.isLoggedIn() && accountStore.getPendingSubscription() != null) {
            submitPendingSubscription(accountStore.getPendingSubscription());
        }
        syncCookies();
    }

    /**
     * The SSO callback goes first so the login is tracked before the caller's callback runs.
     */
    private static void notifySuccess(SsoLoginCallback ssoLoginCallback, ZapiCallback<ZSessionInfo> callback, ZSessionInfo optional) throws Exception {
        ssoLoginCallback.onSuccess(optional);
        callback.onSuccess(optional);
    }

    /**
     * Each callback receives its own ZapiException mapped from the same throwable. The caller's
     * callback sees the same failure that the tracking callback saw.
     */
    private void onSsoLoginError(SsoProvider ssoProvider, SsoLoginCallback ssoLoginCallback, ZapiCallback<ZSessionInfo> callback, Throwable throwable) throws Exception {
        Logger.logExceptionWithMessage(TAG, "Could not retrieve session logging in with sso " + ssoProvider.name(), throwable);
        ssoLoginCallback.onError(errorMapper.toZapiException(throwable));
        callback.onError(errorMapper.toZapiException(throwable));
    }

    /**
     * Success step of getSessionObservable. It wipes all user data, and that wipe ends by starting
     * a new token login, before cookies are flushed.
     */
    private void onSessionLogin(ZSessionInfo zSessionInfo) throws Exception {
        clearUserData();
        syncCookies();
    }

    /**
     * Failure step of getSessionObservable. It runs after errorHandlerCallback, wipes user data
     * and also clears the session held by the session manager.
     */
    private void onLogoutError(Throwable e) throws Exception {
        clearUserData();
        getTokenStore.clearSession();
    }

    /**
     * Bridges the callback-based token login into a Single with isRelogin set to true. Each
     * subscription to getLoginObservable runs this once.
     */
    private void loginWithSession(SingleEmitter<ZSessionInfo> emitter) throws Exception {
        loginWithTokenCallback(true, emitter::onSuccess, emitter::onError);
    }

    /**
     * Stores the whole response in the account preferences before converting its recording. The
     * local database insert comes afterwards in showRecordingSaved.
     */
    private RecordingInfo saveRecording(RecordingResponse response) throws Exception {
        accountStore.storeRecordings(response);
        return response.getRecording().toRecordingInfo();
    }

    private void showRecordingSaved(RecordingInfo recording) throws Exception {
        RecordingDbWriter.insert2(context, recording);
    }

    /**
     * Logout wipe. It runs synchronously on the caller's thread except for the EPG deletion, which
     * is started in the background and not awaited.
     */
    private void clearUserData() {
        accountStore.reset();
        sessionCleaner.reset();
        // Playback state goes back to its defaults: play when ready, with no remembered position
        // or playable.
        dbHelper.setLastPlayWhenReady(true);
        dbHelper.setLastStreamPosition(null);
        dbHelper.setLastPlayable(null);
        prefStore.clearCatalog();
        cleanupPrefs.resetSettings();
        sharedStore.clearCache();
        loginStore.onSuccess();
        dataCleaner.clearAccounts();
        dataCleaner.clearTokens();
        dataCleaner.signOut();
        RecordingDbWriter.deleteAll(context);
        // Deletion runs on the work scheduler. A failure is only logged by logAfterLogoutError and
        // never stops the remaining steps.
        epgRepository.deleteAllShows()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(
                        SessionRetrofitService::noOpAfterLogout,
                        SessionRetrofitService::logAfterLogoutError
                );
        // Channels and their quality entries are cleared from the local channel database together.
        ChannelDbWriter.clearChannels(context);
        ChannelDbWriter.clearQualities(context);
        trackingHelper.trackEventWithoutMap(Tracking.Screen.LOGOUT_COMPLETE, null, null, null, null);
        // Cookies are cleared before the new login below, so that login does not reuse the old
        // session cookie.
        sessionTracker.clearCookies();
        // Starts a token login with no callbacks, so a new session is requested right after the
        // wipe and its outcome is not reported to anyone.
        loginWithCurrentSession();
    }

    /**
     * Error handler for the EPG deletion in clearUserData. It only logs.
     */
    private static void logAfterLogoutError(Throwable throwable) throws Exception {
        Logger.logExceptionWithMessage(TAG, "afterLogoutActions", throwable);
    }

    /**
     * Tracks an SSO logout with a null provider, used when a credential or ticket login fails.
     */
    private void logoutWithoutProvider() {
        logoutSso(null);
    }

    /**
     * Error consumer that ignores the error, used for fire-and-forget subscriptions where failures
     * are already handled upstream.
     */
    private Consumer<Throwable> emptyErrorCallback() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
    }

    /**
     * Only records a tracking event with false as the second argument. No session or token state
     * is touched here.
     */
    private void logoutSso(SsoProvider ssoProvider) {
        trackingHelper.trackSso(ssoProvider, false);
    }

    /**
     * Success consumer that ignores the value, paired with emptyErrorCallback.
     */
    private <T> Consumer<T> emptyCallback() {
        return new Consumer<T>() {
            @Override
            public void accept(T truth) {
            }
        };
    }

    /**
     * Shared success step for credential and ticket logins. It flushes cookies and tracks the
     * login with a null provider.
     */
    private void onSessionSwitched(ZSessionInfo zSessionInfo) {
        syncCookies();
        notifySsoLogin(zSessionInfo, null);
    }

    @SuppressLint("CheckResult")
    private void submitPendingSubscription(PendingSubscription pendingSubscription) {
        // Fire-and-forget submission. The result is ignored here, but submitSubscription's own
        // handlers either clear the stored pending subscription on success or keep it for a later
        // retry.
        submitSubscription(pendingSubscription)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(
                        emptyCallback(),
                        emptyErrorCallback()
                );
    }

    /**
     * Always tracks the login. A signup is tracked as well only when the session's account info
     * exists and marks a new SSO user.
     */
    private void notifySsoLogin(ZSessionInfo zSessionInfo, SsoProvider ssoProvider) {
        trackingHelper.trackSso(ssoProvider, true);
        AccountInfo accountInfo = zSessionInfo.getAccountInfo();
        if (accountInfo != null && accountInfo.isNewSsoUser()) {
            trackingHelper.trackSignup(ssoProvider, true);
        }
    }

    /**
     * Reloads the recordings after the given delay and, if requested, renews the session afterwards.
     */
    @SuppressLint("CheckResult")
    private void refreshRecordingsDelayed(long delay, boolean isRefreshSession) {
        // The delay holds back the result, not the request: the playlist is fetched and written to
        // the local stores at once, and only the follow-up step waits. For example,
        // refreshSessionDelayed(5000) fetches immediately and calls refreshAfterRecordingsLoad
        // 5000 ms after the result arrives.
        getRecordingsObservable()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .delay(delay, TimeUnit.MILLISECONDS)
                .doOnSuccess(recordings -> refreshAfterRecordingsLoad(isRefreshSession, recordings))
                .subscribe(emptyCallback(), emptyErrorCallback());
    }

    /**
     * Sends the intent through the analytics tracker. Extras are attached only when non-null.
     */
    private void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        broadcastManager.send(intent);
    }

    /**
     * Renews the session only when a current session exists and isDalnoVikEligible is true. The
     * renewal result and any error are ignored.
     */
    private void refreshRecordings() {
        ZSessionInfo session = getTokenStore.getSessionInfo();
        if (session != null && session.isDalnoVikEligible()) {
            startSessionPolling(new EmptySessionCallback<ZSessionInfo>() {
                @Override
                public void onSuccess(ZSessionInfo result) {
                }

            });
        }
    }

    /**
     * Only the flag is used. With true the session renewal in refreshRecordings follows, and with
     * false nothing happens.
     */
    private void refreshAfterRecordingsLoad(boolean refreshSession, List list) throws Exception {
        if (refreshSession) {
            refreshRecordings();
        }
    }

    /**
     * Turns the playlist into local state and returns the converted recordings.
     */
    private List<RecordingInfo> loadPlaylistRecordings(PlaylistResponse response) throws Exception {
        // Only channels whose qualities pass hasPvrOnly are synced as PVR-only channels.
        List<Channel> filterChannels = filterChannels(response.getChannels());
        ChannelDbWriter.syncPvrOnlyChannels(context, filterChannels);
        List<RecordingInfoResponse> recordingResponses = response.getRecordings();
        List<RecordingInfo> recordingInfo = new ArrayList<>();
        for (RecordingInfoResponse recordingResponse: recordingResponses) {
            recordingInfo.add(recordingResponse.toRecordingInfo());
        }
        // Replaces every stored recording with this list, so recordings absent from the response
        // are dropped locally.
        RecordingDbWriter.replaceAll(context, recordingInfo);
        accountStore.storeRecordings(response);
        // Publishes the recorded series to subscribers. The HashSet removes duplicate entries.
        getIdentityStore.getSeriesSubject().onNext(new HashSet<>(response.getRecordedTvSeries()));
        return recordingInfo;
    }

    /**
     * Builds a new list of the channels whose quality list passes hasPvrOnly. An empty input or no
     * matches gives an empty list, never null.
     */
    private List<Channel> filterChannels(List<Channel> channels) {
        List<Channel> filteredChannels = new ArrayList<>();
        for (Channel channel : channels) {
            if (qualityFilter.hasPvrOnly(channel.getQualityList())) {
                filteredChannels.add(channel);
            }
        }
        return filteredChannels;
    }

    /**
     * Shared reaction to mapped API errors. Code 3 only triggers a relogin, code 18 first drops
     * the pending subscription and cookies and then relogs in, and any other code returns without
     * doing anything. For example, code 18 runs setPendingSubscription(null) and clearCookies and
     * then falls through to the login below.
     */
    private void handleZapiError(ZapiException e) {
        switch (e.getErrorCode()) {
            case 3:
                break;
            case 18:
                accountStore.setPendingSubscription(null);
                sessionTracker.clearCookies();
                break;
            default:
                return;
        }
        // Subscribed on the calling thread with results ignored. This starts a token login with
        // isRelogin set to true.
        getLoginObservable().subscribe(emptyCallback(), emptyErrorCallback());
    }

    /**
     * Maps any throwable to a ZapiException before handing it to handleZapiError, so raw network
     * exceptions are covered too.
     */
    private Consumer<Throwable> errorHandlerCallback() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleZapiError(errorMapper.toZapiException(throwable));
            }
        };
    }

    /**
     * Runs before every token login. When the cookie migration flag is set, it restores the
     * install id, syncs the session cookie, clears local data and then records the migration. It
     * always clears the program cache and registers each additional tenant tag.
     */
    private void clearAfterLogout() throws Exception {
        if (accountStore.isCookieNeedMigrationFromWebkit()) {
            cacheCleaner.restoreInstallId();
            cacheCleaner.syncSessionCookie();
            cacheCleaner.clearLocalData();
            loginStore.onError();
            accountStore.markCookieMigrated();
        }
        getChannelStore.clearProgramCache();
        for (String tag : userSettings.getAdditionalTags()) {
            getEpgManager.registerTag(tag);
        }
    }

    /**
     * Success step of a token login. It follows the same rule as onSessionLoaded: resubmit a
     * stored pending subscription if the user is logged in, then flush cookies.
     */
    private void onLoginSessionLoaded(ZSessionInfo zSessionInfo) throws Exception {
        if (zSessionInfo.isLoggedIn() && accountStore.getPendingSubscription() != null) {
            submitPendingSubscription(accountStore.getPendingSubscription());
        }
        syncCookies();
    }

    /**
     * Null-safe, because the public login entry points may pass no success callback.
     */
    private static void notifySessionCallback(SuccessCallback<ZSessionInfo> successCallback, ZSessionInfo sessionInfo) throws Exception {
        if (successCallback != null) {
            successCallback.onSuccess(sessionInfo);
        }
    }

    /**
     * Null-safe, because most login entry points pass no error callback. The mapped error is then
     * only seen by errorHandlerCallback.
     */
    private void notifyLoginError(ZapiErrorCallback zapiErrorCallback, Throwable throwable) throws Exception {
        if (zapiErrorCallback != null) {
            zapiErrorCallback.onError(errorMapper.toZapiException(throwable));
        }
    }

    private void fetchSessionWithToken(boolean isRelogin,
                                       String token,
                                       SuccessCallback<ZSessionInfo> successCallback,
                                       ZapiErrorCallback zapiErrorCallback) {
        // The login Single and its ClientInfo are built when this chain is assembled, so the
        // locale, UUID and tenant values are read before clearAfterLogout runs. Only the
        // subscription to the login waits for clearAfterLogout to finish. The token may be null
        // when fetching it failed.
        Completable.fromAction(this::clearAfterLogout)
                .andThen(getTokenStore.loginWithRequest(
                        new ClientInfo(
                                userSettings.getAppTid(),
                                accountStore.getUuid(),
                                localeProvider.getLocale().getLanguage(),
                                "json",
                                "2.2218.0",
                                deviceIdentifier.getDeviceType(context),
                                token, "True",
                                localeProvider.getLocale().toString(),
                                userSettings.getCountryCode()
                        ), isRelogin)
                )
                .doOnSuccess(this::onLoginSessionLoaded)
                .doOnError(errorHandlerCallback())
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(
                        sessionInfo -> notifySessionCallback(successCallback, sessionInfo),
                        throwable -> notifyLoginError(zapiErrorCallback, throwable)
                );
    }

    private void loginWithTokenCallback(boolean isRelogin,
                                        SuccessCallback<ZSessionInfo> successCallback,
                                        ZapiErrorCallback zapiErrorCallback) {
        // Subscribed without a scheduler, and the Disposable is not kept.
        tokenProvider.getToken().subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String token) {
                // A token was obtained, so the login goes ahead with it.
                fetchSessionWithToken(isRelogin, token, successCallback, zapiErrorCallback);
            }

            @Override
            public void onError(Throwable e) {
                // A token failure does not stop the login. It continues with a null token.
                fetchSessionWithToken(isRelogin, null, successCallback, zapiErrorCallback);
            }
        });
    }

    /**
     * Bridges the callback login into a Single with isRelogin set to false, unlike
     * loginWithSession, which passes true.
     */
    private void loginWithTokenError(SingleEmitter<ZSessionInfo> emitter) throws Exception {
        loginWithCallbacks(emitter::onSuccess, emitter::onError);
    }

    private void onSessionReceived(ZSessionInfo zSessionInfo) throws Exception {
        onSessionSwitched(zSessionInfo);
    }

    /**
     * A failed ticket login is tracked as a logout. The error still reaches the subscriber.
     */
    private void onSwitchError(Throwable e) throws Exception {
        logoutWithoutProvider();
    }

    /**
     * No schedulers are applied, so the subscriber chooses the threads. On success cookies are
     * flushed and the login is tracked.
     */
    public Single<ZSessionInfo> getSessionInfoObservable(String ticket) {
        return getTokenStore.loginWithTicket(ticket)
                .doOnSuccess(this::onSessionReceived)
                .doOnError(this::onSwitchError);
    }

    private void onSessionSwitchedAfter(ZSessionInfo zSessionInfo) throws Exception {
        onSessionSwitched(zSessionInfo);
    }

    private void onSwitchFailed(Throwable e) throws Exception {
        logoutWithoutProvider();
    }

    private static void notifyCallbackSuccess(SuccessCallback<ZSessionInfo> successCallback, ZSessionInfo sessionInfo) throws Exception {
        if (successCallback != null) {
            successCallback.onSuccess(sessionInfo);
        }
    }

    private void notifyCallbackError(ZapiErrorCallback zapiErrorCallback, Throwable throwable) throws Exception {
        if (zapiErrorCallback != null) {
            zapiErrorCallback.onError(errorMapper.toZapiException(throwable));
        }
    }

    /**
     * The doOn steps sit before subscribeOn and observeOn, so they run on whatever thread the
     * login emits on. Only the caller callbacks are moved to the single scheduler.
     */
    @SuppressLint("CheckResult")
    public void switchSession(String email,
                              String password,
                              SuccessCallback<ZSessionInfo> successCallback,
                              ZapiErrorCallback callback) {
        // Success flushes cookies and tracks the login. Failure tracks a logout before the mapped
        // error reaches the caller's callback.
        getTokenStore.login(email, password)
                .doOnSuccess(this::onSessionSwitchedAfter)
                .doOnError(this::onSwitchFailed)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(
                        response -> notifyCallbackSuccess(successCallback, response),
                        throwable -> notifyCallbackError(callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public void loginWithSso(SsoProvider ssoProvider, String ssoToken, ZapiCallback<ZSessionInfo> callback) {
        SsoLoginCallback ssoLoginCallback = new SsoLoginCallback(ssoProvider);
        // Here doOnSuccess and doOnError come after observeOn, so they run on the single scheduler
        // before the final callbacks.
        getTokenStore.changePassword(ssoProvider.id, ssoToken)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .doOnSuccess(this::onSessionLoaded)
                .doOnError(errorHandlerCallback())
                .subscribe(
                        optional -> notifySuccess(ssoLoginCallback, callback, optional),
                        throwable -> onSsoLoginError(ssoProvider, ssoLoginCallback, callback, throwable)
                );
    }

    /**
     * Refreshes the session. Success wipes user data and flushes cookies. Failure runs
     * errorHandlerCallback first and then onLogoutError, in the order they are chained. No
     * schedulers are applied.
     */
    public Single<ZSessionInfo> getSessionObservable() {
        return getTokenStore.refreshSession()
                .doOnSuccess(this::onSessionLogin)
                .doOnError(errorHandlerCallback())
                .doOnError(this::onLogoutError);
    }

    @Override
    public Single<ZapiSuccessResponse> createSubscription(PendingSubscription pendingSubscription) {
        // Same Single as submitSubscription, with the same side effects.
        return submitSubscription(pendingSubscription);
    }

    /**
     * Sends the purchase receipt for the shop. The third argument is true for every shop except
     * Shop.AMAZON.
     */
    public Single<ZapiSuccessResponse> submitSubscription(PendingSubscription pendingSubscription) {
        boolean isNotAmazon = !pendingSubscription.shop.equals(Shop.AMAZON);
        return sessionApi.subscribeAccount(pendingSubscription.shop.shopId,
                pendingSubscription.receipt, isNotAmazon)
                .doOnSuccess(new Consumer<ZapiSuccessResponse>() {

                    @Override
                    public void accept(ZapiSuccessResponse entity) {
                        // Success clears the stored pending subscription first, so a later login
                        // does not submit it again.
                        accountStore.setPendingSubscription(null);
                        // After renewing the session, channel and EPG updates are scheduled. A
                        // renewal error is ignored.
                        SessionRetrofitService.this.startSessionPolling(new ZapiCallback<ZSessionInfo>() {

                            @Override
                            public void onSuccess(ZSessionInfo result) {
                                channelStore.scheduleUpdate();
                                epgManager.scheduleDefaultUpdate();
                            }

                            @Override
                            public void onError(ZapiException ex) {
                            }

                        });
                        // For Shop.AMAZON the receipt string is parsed as JSON with the shared
                        // Gson instance, and the purchase is consumed by its receipt id.
                        if (pendingSubscription.shop.equals(Shop.AMAZON)) {
                            AmazonReceipt amazonReceipt = GsonFactory.getGson().fromJson(
                                    pendingSubscription.receipt, AmazonReceipt.class);
                            // A receipt that fails to parse to an object or has no receipt id is
                            // only logged, and success is still reported.
                            if (amazonReceipt == null || TextUtils.isEmpty(amazonReceipt.getReceiptId())) {
                                Logger.logError(SessionRetrofitService.TAG,
                                        "Could not notify amazon about fullfillment");
                            } else {
                                getAccountStore.consumePurchase(amazonReceipt.getReceiptId());
                            }
                        }
                    }

                })
                .doOnError(errorHandlerCallback())
                .doOnError(new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        ZapiException exception = errorMapper.toZapiException(throwable);
                        // The purchase is kept for a retry only when nothing is pending yet and
                        // the error is a network error or code 322. For example, a network failure
                        // with no pending entry stores this one, while a failure during a
                        // resubmission leaves the existing entry as it is.
                        if (accountStore.getPendingSubscription() == null && (exception.isNetworkError() || exception.getErrorCode() == 322)) {
                            accountStore.setPendingSubscription(pendingSubscription);
                        }
                    }

                });
    }

    /**
     * Reloads recordings immediately without the session renewal step.
     */
    public void refreshRecordingsNow() {
        refreshRecordingsDelayed(0L, false);
    }

    /**
     * Registers timeshift for the playable. API errors go through the shared handler.
     */
    public Single<RegisterTimeshiftResponse> getAccountInfo(String playableId) {
        return sessionApi.registerTimeshift(playableId)
                .doOnError(errorHandlerCallback());
    }

    public Single<ZSessionInfo> getLoginObservable() {
        // Lazy: nothing happens until subscription, and each subscriber starts its own relogin.
        return Single.create(this::loginWithSession);
    }

    /**
     * Same as refreshSessionDelayed(0): recordings are reloaded and an eligible session is then
     * renewed.
     */
    public void refreshSession() {
        refreshSessionDelayed(0);
    }

    /**
     * Flushes cookies when the response body is a session and returns it unchanged.
     * RetrofitCallback uses it for every successful body.
     */
    @Deprecated
    private <T> T passThroughSession(T response, boolean loggingIn) {
        if (response instanceof ZSessionInfo) {
            syncCookies();
        }
        return response;
    }

    /**
     * Flushes WebView cookies to persistent storage so web content shares the session cookies.
     */
    private void syncCookies() {
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Reloads recordings and then renews the session if it is eligible. The delay is in
     * milliseconds and only postpones the renewal step.
     */
    public void refreshSessionDelayed(long delay) {
        refreshRecordingsDelayed(delay, true);
    }

    /**
     * Callback-style call. RetrofitCallback runs the shared error handling and the network timeout
     * broadcast before the callback is invoked.
     */
    public void requestSubscriptionA(String partner, ZapiCallback<ZapiSuccessResponse> callback) {
        sessionApi.setPartner(partner).enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * Same callback path as requestSubscriptionA, sent with the given email.
     */
    public void resetPassword(String email, ZapiCallback<ZapiSuccessResponse> callback) {
        sessionApi.forgotPassword(email).enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * Requests the given URL through the same RetrofitCallback path.
     */
    public void requestSubscriptionC(String url, ZapiCallback<ZapiSuccessResponse> callback) {
        sessionApi.fetchUrlCall(url).enqueue(new RetrofitCallback<>(callback));
    }

    public Single<AvodVideo> getAvodVideo(String url) {
        return sessionApi.getAvodVideo(url);
    }

    @Deprecated
    @Override
    public Single<RecordingInfo> getRecordingObservable(long id) {
        // Undeletes the recording, stores the response in preferences, converts it and then
        // inserts it into the local recording database. Errors go through the shared handler.
        return sessionApi.undeleteRecording(id)
                .map(this::saveRecording)
                .doOnSuccess(this::showRecordingSaved)
                .doOnError(errorHandlerCallback());
    }

    /**
     * Callback variant of getAvodVideo, delivered through RetrofitCallback.
     */
    public void requestAvodVideo(String url, ZapiCallback<AvodVideo> callback) {
        sessionApi.getAvodVideoCall(url).enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * Raw playlist without the local store updates done by getRecordingsObservable.
     */
    public Single<PlaylistResponse> getPlaylist() {
        return sessionApi.getPlaylist()
                .doOnError(errorHandlerCallback());
    }

    /**
     * Playlist fetch whose mapping writes channels, recordings and series to local storage, so
     * subscribing has side effects.
     */
    public Single<List<RecordingInfo>> getRecordingsObservable() {
        return sessionApi.getPlaylist()
                .map(this::loadPlaylistRecordings)
                .doOnError(errorHandlerCallback());
    }

    /**
     * One renewal request, not a repeating poll. SessionCallback adapts the result to the
     * ZapiCallback, which may be null.
     */
    public void startSessionPolling(ZapiCallback<ZSessionInfo> callback) {
        getTokenStore.renewSession()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(new SessionCallback<>(callback));
    }

    public void loginWithCurrentSession() {
        // Starts a token login with neither callback, so the result is reported to nobody.
        loginWithoutProvider(null);
    }

    public void loginWithoutProvider(SuccessCallback<ZSessionInfo> successCallback) {
        loginWithCallbacks(successCallback, null);
    }

    /**
     * Every public callback login uses isRelogin set to false. Only getLoginObservable, and
     * through it handleZapiError, passes true.
     */
    public void loginWithCallbacks(SuccessCallback<ZSessionInfo> successCallback, ZapiErrorCallback zapiErrorCallback) {
        loginWithTokenCallback(false, successCallback, zapiErrorCallback);
    }

    public Single<ZSessionInfo> getLoginSessionObservable() {
        // Lazy Single for a login with isRelogin set to false. Each subscription starts a new
        // login.
        return Single.create(this::loginWithTokenError);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Base for callbacks that only care about success. Errors are ignored.
     */
    private abstract class EmptySessionCallback<T> implements ZapiCallback<T> {

        @Override
        public void onError(ZapiException ex) {
        }

    }

    /**
     * Adapts a Single result to a ZapiCallback. It applies the shared error handling, flushes
     * cookies for sessions and broadcasts network timeouts.
     */
    private class SessionCallback<T> implements SingleObserver<T> {

        private final ZapiCallback<T> callback;
        private ZapiCallback<T> callbackRef;
        /**
         * Created per instance and bound to the main looper from threadProvider.
         */
        private Handler handler = new Handler(threadProvider.getMainLooper());

        SessionCallback(ZapiCallback<T> zapiCallback) {
            callback = zapiCallback;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        /**
         * When callbackRef is set, it is called on a new thread and the main callback is then
         * posted to the main looper. Otherwise the error is delivered directly on the current
         * thread.
         */
        private void postError(ZapiException ex) {
            if (callbackRef != null) {
                new Thread(() -> {
                    dispatchError(ex);
                }).start();
            } else {
                deliverError(ex);
            }
        }

        private void notifyErrorOnMain(ZapiException ex) {
            deliverError(ex);
        }

        private void dispatchError(ZapiException ex) {
            callbackRef.onError(ex);
            handler.post(() -> {
                notifyErrorOnMain(ex);
            });
        }

        /**
         * The network timeout broadcast is sent even when no callback was given. The callback is
         * then notified if present.
         */
        private void deliverError(ZapiException ex) {
            if (ex.isNetworkError()) {
                sendBroadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }
            if (callback != null) {
                callback.onError(ex);
            }
        }

        @Override
        public void onError(Throwable t) {
            // The error is mapped once and used for both steps. handleZapiError may start a
            // relogin before the caller hears of the failure.
            ZapiException ex = errorMapper.toZapiException(t);
            handleZapiError(ex);
            postError(ex);
        }

        private void postSuccess(T result) {
            if (callbackRef != null) {
                new Thread(() -> {
                    dispatchSuccess(result);
                }).start();
            } else {
                deliverSuccess(result);
            }
        }

        private void dispatchSuccess(T result) {
            callbackRef.onSuccess(result);
            handler.post(() -> {
                dispatchSuccessObj(result);
            });
        }

        private void dispatchSuccessObj(T result) {
            deliverSuccess(result);
        }

        private void deliverSuccess(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onSuccess(T t) {
            Logger.logDebug(getTag(), "onSuccess: " + t);
            // Sessions flush cookies before delivery, so web content already has the new cookies
            // when the callback runs.
            if (t instanceof ZSessionInfo) {
                syncCookies();
            }
            postSuccess(t);
        }

    }

    /**
     * Retrofit Callback adapter for the enqueue-based calls. It mirrors SessionCallback's delivery
     * rules.
     */
    class RetrofitCallback<T> implements Callback<T> {

        private final ZapiCallback<T> callback;

        private ZapiCallback<T> callbackRef;

        private Handler handler = new Handler(threadProvider.getMainLooper());
        private boolean isLoggedIn = false;

        RetrofitCallback(ZapiCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * Same two paths as SessionCallback.postError: callbackRef on a new thread followed by a
         * post to the main looper, or direct delivery when callbackRef is not set.
         */
        private void postError(ZapiException ex) {
            if (callbackRef != null) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        callbackRef.onError(ex);
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                deliverError(ex);
                            }

                        });
                    }

                }).start();
            } else {
                deliverError(ex);
            }
        }

        private void deliverError(ZapiException ex) {
            if (ex.isNetworkError()) {
                sendBroadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }
            if (callback != null) {
                callback.onError(ex);
            }
        }

        /**
         * Success delivery with the same two paths as postError.
         */
        private void postSuccess(T result) {
            if (callbackRef != null) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        callbackRef.onSuccess(result);
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                deliverSuccess(result);
                            }

                        });
                    }

                }).start();
            } else {
                deliverSuccess(result);
            }
        }

        private void deliverSuccess(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        /**
         * Transport failures are mapped and delivered, but unlike unsuccessful responses they do
         * not pass through handleZapiError, so they never start a relogin.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Logger.logDebug(getTag(), "onFailure: " + t.getLocalizedMessage());
            postError(errorMapper.toZapiException(t));
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Logger.logDebug(getTag(), "onResponse: " + response);
            // Only successful HTTP responses reach postSuccess. Their body goes through
            // passThroughSession, which flushes cookies for session bodies.
            if (response.isSuccessful()) {
                postSuccess(passThroughSession(response.body(), isLoggedIn));
            } else {
                // The error is built from the HTTP response itself, then given to the shared
                // handler before the caller is notified.
                ZapiException ex = errorMapper.fromRetrofitResponse(response);
                handleZapiError(ex);
                postError(ex);
            }
        }

    }

    /**
     * Tracks the SSO result for its provider: success tracks the login and any signup, and failure
     * tracks a logout.
     */
    private class SsoLoginCallback implements ZapiCallback<ZSessionInfo> {
        final SsoProvider ssoProvider;

        SsoLoginCallback(SsoProvider ssoProvider) {
            this.ssoProvider = ssoProvider;
        }

        @Override
        public void onSuccess(ZSessionInfo result) {
            notifySsoLogin(result, ssoProvider);
        }

        @Override
        public void onError(ZapiException ex) {
            logoutSso(ssoProvider);
        }

    }
}
