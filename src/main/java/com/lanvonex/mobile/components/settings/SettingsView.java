/*
 * Lists the calls the settings presenter makes on its screen: setters for switch states, display
 * of environment choices, consents and the account email, and actions such as showing progress,
 * starting an activity or closing the screen.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Intent;

import app.environment.AppEnvironment;

import com.lanvonex.core.model.ConsentInfo;

public interface SettingsView {

    void setAnalyticsEnabled(boolean enabled);

    void showWifiBitrate(AppEnvironment bitrate);

    void showMobileBitrate(AppEnvironment bitrate);

    void showDebugSettings();

    void showFeedbackScreen();

    void showWifiBitrateChange(AppEnvironment bitrate);

    void setNotificationsEnabled(boolean isPlayerLocked);

    void showAccountEmail(String accountEmail);

    void setAdjustEnabled(boolean enabled);

    void setCrashlyticsEnabled(boolean enabled);

    void showPipEnabled(boolean enabled);

    void showMobileBitrateChange(AppEnvironment bitrate);

    void showLogoutProgress();

    void showConsent(ConsentInfo consentInfo);

    void setVideoInfoEnabled(boolean enabled);

    void hideDeveloperSettings();

    void setDebugEnabled(boolean isEnabled);

    void closeSettings();

    void setPlaybackTelemetryEnabled(boolean enabled);

    /**
     * Receives fully built intents, such as the feedback email or the imprint link, and launches
     * them.
     */
    void startActivity(Intent emailIntent);

    void setAppboyEnabled(boolean enabled);
}
