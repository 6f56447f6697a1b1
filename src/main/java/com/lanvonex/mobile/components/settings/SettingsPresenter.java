/*
 * Drives the settings screen: it reads switch states and environment choices from AppPreferences
 * into a SettingsView and writes the user's changes back. onCreate fills the notification, consent
 * and picture-in-picture state once. onResume refreshes the switches and the account email, then
 * hides the developer settings. Consent loading and consent updates run on the RxJava work
 * scheduler and are observed on the single scheduler; their subscriptions are kept in two fields,
 * so a new request cancels the previous one and onDestroy cancels both. Logging out and changing
 * either environment go through loadSession. Many methods skip view work when no view is attached.
 */
package com.lanvonex.mobile.components.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.analytics.events.AppLogoutEvent;
import app.analytics.events.TrackingEvents;
import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.cast2.CastPreferences;
import app.consent.ConsentRepository;
import app.data.IntentFactory;
import app.data.NetworkState;
import app.data.PackageNameProvider;
import app.data.PipController;
import app.data.StringResolver;
import app.data.UriFactory;
import app.environment.AppEnvironment;
import app.mapping.AccountInfo;
import app.mvp.BasePresenter;
import app.rx2.SchedulerProvider;
import app.tracking.TrackingDispatcher;

import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import logging.Logger;

import mg.telma.tvplay.R;

import session2.SessionManager;

public class SettingsPresenter extends BasePresenter<SettingsView> {
    private static final String TAG = "o";

    private final AppPreferences settingsStore;
    private final SessionManager sessionManager;
    private final SessionRetrofitService consentService;
    private final PipController pushManager;
    private final DefaultTenantConfig featureFlags;
    private final StringResolver resourceProvider;

    private final ConsentRepository consentRepository;
    private final IntentFactory intentFactory;
    private final PackageNameProvider deviceIdentifier;
    private final UriFactory uriFactory;
    private final TrackingDispatcher tracker;
    private final NetworkState networkStatus;
    private final CastPreferences sessionSource;

    private final tracking.ZTracker navigator;

    /**
     * Holds the latest updateConsent subscription, so starting a new update cancels the pending
     * one.
     */
    private Disposable updateDisposable;
    /**
     * Holds the latest consent-list subscription, so a reload cancels a previous load that has not
     * finished.
     */
    private Disposable consentsDisposable;
    /**
     * Counts version-number clicks; it is never reset, so once it reaches 9 every later click
     * unlocks debug settings again.
     */
    private int retryCount = 0;

    public SettingsPresenter(AppPreferences settingsStore, SessionManager sessionManager, SessionRetrofitService consentService,
            PipController pushManager, DefaultTenantConfig featureFlags, StringResolver resourceProvider,
            ConsentRepository consentRepository, TrackingDispatcher tracker,
            UriFactory uriFactory,
            IntentFactory intentFactory, PackageNameProvider deviceIdentifier,
            NetworkState networkStatus,
            CastPreferences sessionSource, tracking.ZTracker navigator) {
        this.settingsStore = settingsStore;
        this.sessionManager = sessionManager;
        this.consentService = consentService;
        this.pushManager = pushManager;
        this.featureFlags = featureFlags;
        this.resourceProvider = resourceProvider;
        this.consentRepository = consentRepository;
        this.tracker = tracker;
        this.uriFactory = uriFactory;
        this.intentFactory = intentFactory;
        this.deviceIdentifier = deviceIdentifier;
        this.networkStatus = networkStatus;
        this.sessionSource = sessionSource;
        this.navigator = navigator;
    }

    private void hideDeveloperSettings() {
        SettingsView view = getView();
        if (view == null) {
            return;
        }
        view.hideDeveloperSettings();
    }

    private void updateSettingsView() {
        SettingsView view = getView();
        if (view == null) {
            return;
        }

        // Three switches are driven by the same debug flag; the Appboy and video-info switches
        // read the two telemetry values instead.
        view.setPlaybackTelemetryEnabled(settingsStore.isDebugSettingsEnabled());
        view.setCrashlyticsEnabled(settingsStore.isCrashlyticsEnabled());
        view.setAnalyticsEnabled(settingsStore.isDebugSettingsEnabled());
        view.setAdjustEnabled(settingsStore.isDebugSettingsEnabled());
        view.showMobileBitrate(settingsStore.getZapiEnvironment());
        view.showMobileBitrateChange(settingsStore.getZrsEnvironment());
        view.setAppboyEnabled(settingsStore.telemetrySetting());
        view.setVideoInfoEnabled(settingsStore.isTelemetryDisabled());
    }

    private void loadConsentList() {
        // The view is captured now and may be null; applyConsentList checks it when results arrive
        // on the single scheduler.
        final SettingsView view = getView();

        if (consentsDisposable != null) {
            consentsDisposable.dispose();
        }

        consentsDisposable = consentRepository.getConsents(false)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(consentInfos -> applyConsentList(view, consentInfos),
                        throwable -> logConsentLoadError(throwable));
    }

    private void showAccountEmail() {
        final SettingsView view = getView();
        if (view == null) {
            return;
        }

        // A null result from renewSession stops here, so no email is shown and getSettings is not
        // read.
        if (sessionManager.renewSession() == null) {
            return;
        }

        final AccountInfo settings = sessionManager.getSettings();
        if (settings == null) {
            return;
        }

        view.showAccountEmail(settings.getLogin());
    }

    /**
     * Builds the technical footer appended to the feedback email body.
     */
    private String buildDebugInfo() {
        StringBuilder result = new StringBuilder();
        result.append("\n\n\n\n-----------------------------\n");
        result.append("ZUID: ").append(settingsStore.getUuid()).append("\n");

        // Both session info and settings must be present, so an account line is only added for a
        // usable session.
        if (sessionManager.getSessionInfo() != null && sessionManager.getSettings() != null) {
            result.append("Account: ").append(sessionManager.getSettings().getLogin()).append("\n");
        }
        result.append("Device: ").append(Build.MODEL).append("\n");
        result.append("Identifier: ").append(deviceIdentifier.getPackageName()).append("\n");
        result.append("Version: v2.2218.0 (13648)\n");
        result.append("Language: ").append(Locale.getDefault().getLanguage()).append("\n");
        result.append("Android: ").append(Build.VERSION.SDK_INT).append("\n");
        // Only the first matching transport is reported, checked wifi, then ethernet, then mobile;
        // with none, the line stays empty but the newline is still added.
        if (networkStatus.isWifiConnected()) {
            result.append("Connectivity: wifi");
        } else if (networkStatus.isEthernetConnected()) {
            result.append("Connectivity: ethernet");
        } else if (networkStatus.isMobileConnected()) {
            result.append("Connectivity: mobile data");
        }
        result.append("\n");

        return result.toString();
    }

    private void updatePipSwitch() {
        if (featureFlags.supportsPictureInPicture()) {
            SettingsView view = getView();
            if (view != null) {
                view.showPipEnabled(settingsStore.isAutoPipOnAppLeaveEnabled());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void updateNotificationSetting() {
        SettingsView view = getView();
        // Needs both an attached view and picture-in-picture support; otherwise the notification
        // switch is left untouched.
        if (view != null && pushManager.isPipSupported()) {
            view.setNotificationsEnabled(pushManager.isPlayerLocked());
        }
    }

    private static void applyConsentList(SettingsView view, List<ConsentInfo> consentInfoList) throws Exception {
        if (view == null) {
            return;
        }
        for (ConsentInfo consentInfo : consentInfoList) {
            // Consents that are confirmation-only are skipped, so only the remaining ones become
            // rows in the view.
            if (!consentInfo.isConfirmationOnly()) {
                view.showConsent(consentInfo);
            }
        }
    }

    private static void logConsentLoadError(Throwable throwable) throws Exception {
        Logger.logExceptionWithMessage(TAG, "loadConsentList error", throwable);
    }

    private void handleSessionInfo(ZSessionInfo session) throws Exception {
        // Only a session that reports not logged in triggers the logout tracking event; logged-in
        // emissions do nothing.
        if (!session.isLoggedIn()) {
            navigator.track(AppLogoutEvent.INSTANCE);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private static void logUpdateConsentFailure(Throwable throwable) throws Exception {
        Logger.logDebug(TAG, "UpdateConsent failure: " + throwable.getMessage());
    }

    private static void ignoreResult(Boolean it) throws Exception {
        //no-op
    }

    @SuppressLint("CheckResult")
    private void loadSession() {
        // Onboarding state is cleared before the session observable is subscribed.
        sessionSource.clearOnboarding();

        // The returned disposable is not stored, so onDestroy does not dispose this subscription;
        // errors are passed to ignoreError.
        consentService
                .getSessionObservable()
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(this::handleSessionInfo, SettingsPresenter::ignoreError);
    }

    public void onLogoutClick() {
        if (getView() != null) {
            getView().showLogoutProgress();
        }
    }

    public void onNotificationsClick() {
        final SettingsView view = getView();
        if (view != null) {
            view.showFeedbackScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSettingsView();
        showAccountEmail();
        hideDeveloperSettings();
    }

    public void logOut() {
        // Must be called while a view is attached, since closeSettings is called on getView()
        // without a check.
        loadSession();
        getView().closeSettings();
    }

    public void setPushEnabled(boolean isOn) {
        pushManager.setPipEnabledPreference(isOn);
    }

    public void setAdsEnabled(boolean on) {
        settingsStore.setPlaybackTelemetryForceDisabled(on);
    }

    public void setVideoInfoEnabled(boolean on) {
        settingsStore.setPlaybackTelemetryForceEnabled(on);
    }

    public void sendFeedbackEmail() {
        Intent sendEmail = intentFactory.createActionIntent(Intent.ACTION_SENDTO);
        sendEmail.setType("text/plain");
        // The recipient comes from the tenant config as a mailto URI, and the body is the
        // localized feedback text followed by buildDebugInfo.
        sendEmail.setData(uriFactory.createBuilder("mailto:" + featureFlags.getFeedbackEmail())
                .build());
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, resourceProvider.getString(R.string.feedback));
        sendEmail.putExtra(Intent.EXTRA_TEXT, resourceProvider.getString(R.string.feedback_body) + buildDebugInfo());
        // NEW_TASK lets the chooser start even when the context used by the view is not an
        // activity.
        sendEmail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The feedback page is tracked before the email intent is handed to the view.
        tracker.trackEventWithoutMap(Tracking.Screen.HELP.sendFeedbackPage, null, null, null, null);
        getView().startActivity(sendEmail);
    }

    // Debug settings are unlocked on the tenth click
    public void onVersionNumberClicked() {
        // Starting from 0, clicks one to nine raise the counter to 9; the next click takes the
        // else branch.
        if (retryCount < 9) {
            retryCount += 1;
        } else {
            settingsStore.setDebugSettingsEnabled(true);
            // The debug flag is stored first, so updateSettingsView reads the new value before the
            // debug section is shown.
            getView().setDebugEnabled(false);
            updateSettingsView();
            getView().showDebugSettings();
        }
    }

    public void setTrackingEnabled(boolean on) {
        settingsStore.setCrashlyticsEnabled(on);
    }

    public void openImprint() {
        // Opens the tenant's imprint URL with ACTION_VIEW and tracks the help page first.
        Intent intent = intentFactory.createDataIntent(
                Intent.ACTION_VIEW,
                featureFlags.getImprintUrl());
        tracker.trackEventWithoutMap(Tracking.Screen.HELP.helpPage, null, null, null, null);
        getView().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        updateNotificationSetting();
        loadConsentList();
        updatePipSwitch();
    }

    public void refreshWifiBitrate() {
        SettingsView view = getView();
        if (view != null) {
            view.showMobileBitrate(settingsStore.getZapiEnvironment());
        }
    }

    public void setWifiBitrate(AppEnvironment bitrate) {
        // The new environment is stored before loadSession subscribes to the session observable.
        settingsStore.setZapiEnvironment(bitrate);
        loadSession();
    }

    public void onWifiBitrateChanged(AppEnvironment bitrate) {
        // Choosing the environment already stored does nothing; any other value asks the view to
        // show the change.
        if (settingsStore.getZapiEnvironment().equals(bitrate)) {
            return;
        }

        SettingsView view = getView();

        if (view != null) {
            view.showWifiBitrateChange(bitrate);
        }
    }

    public void refreshMobileBitrate() {
        SettingsView view = getView();
        if (view != null) {
            view.showMobileBitrateChange(settingsStore.getZrsEnvironment());
        }
    }

    public void setMobileBitrate(AppEnvironment bitrate) {
        // The stored ZRS environment is replaced, then loadSession runs.
        settingsStore.setZrsEnvironment(bitrate);
        loadSession();
    }

    public void onMobileBitrateChanged(AppEnvironment bitrate) {
        // Compared with the stored ZRS environment; on a difference the view's showWifiBitrate is
        // called with the chosen value.
        if (settingsStore.getZrsEnvironment().equals(bitrate)) {
            return;
        }

        SettingsView view = getView();

        if (view != null) {
            view.showWifiBitrate(bitrate);
        }
    }

    void updateConsent(String consentType, boolean entitled) {
        // The consent service receives the flag as the string "1" for true and "0" for false.
        String entitledInt = entitled ? "1" : "0";

        if (updateDisposable != null) {
            updateDisposable.dispose();
        }

        // The success value is discarded and a failure is only logged at debug level, so the view
        // gets no feedback either way.
        updateDisposable = consentRepository.updateConsent(consentType, entitledInt)
                .subscribeOn(SchedulerProvider.getWorkScheduler())
                .observeOn(SchedulerProvider.getSingleScheduler())
                .subscribe(SettingsPresenter::ignoreResult, SettingsPresenter::logUpdateConsentFailure);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tracked subscriptions are cancelled so that no result reaches the view after
        // destruction.
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        if (consentsDisposable != null) {
            consentsDisposable.dispose();
        }
    }

    public void openLogin() {
        navigator.track(TrackingEvents.SettingsPageOpenEvent.INSTANCE);
    }

    public void setAppboyEnabled(boolean on) {
        settingsStore.setAutoPipOnAppLeaveEnabled(on);
    }
}
