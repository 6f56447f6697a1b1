/*
 * Base for intent services that call the Zapi backend and report results as broadcast intents.
 * Dependencies are injected in onCreate through the subclass's injectDependencies, so the fields
 * are set before any intent is handled. Subclasses build intents with the sendBroadcast helpers,
 * which pass them to postIntent to be sent on the main thread. Failed responses go to
 * handleErrorResponse, which tracks the error and may start a relogin.
 */
package com.lanvonex.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;

import com.lanvonex.core.dagger.application.AppComponent;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.network_util.response.ZapiErrorResponse;
import com.lanvonex.network_util.response.ZapiResponse;

import app.base.ApplicationComponentProvider;
import app.base.AppPreferences;
import app.data.SessionCookieManager;
import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;
import app.zapi.service.ZapiClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in a service on a
 * separate handler thread.
 */
public abstract class ZapiBaseService extends IntentService {

    private static final String LOG_TAG = ZapiBaseService.class.getSimpleName();

    @Inject protected ZapiClient userRepository;
    @Inject protected SessionRetrofitService zapiClient;
    @Inject SessionCookieManager sessionManager;
    @Inject protected AppPreferences preferences;
    @Inject AnalyticsTracker eventBus;
    @Inject TrackingDispatcher errorHandler;

    public ZapiBaseService(String name) {
        super(name);
    }

    /**
     * IntentService work runs on a worker thread; posting to the main looper makes eventBus.send
     * run later on the main thread rather than inline.
     */
    private void postIntent(final Intent intent) {
        final Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                eventBus.send(intent);
            }
        });
    }

    /**
     * Tracks a zapi error response and reacts to timeouts and session errors.
     *
     * @param command        command
     * @param zapiResponse zapi response
     * @return true if a relogin was triggered for the error code.
     */
    protected boolean handleErrorResponse(final String command, final ZapiResponse zapiResponse) {

        boolean reloginRequest = false;

        if (zapiResponse == null) {
            return false;
        }

        final ZapiErrorResponse errorResponse = zapiResponse.getError();

        if (errorResponse == null) {
            return false;
        }

        // Every non-null error is tracked before the code decides how to react.
        errorHandler.trackError(command, errorResponse);

        if (errorResponse.isLockedOut()) {
            Logger.logError(LOG_TAG, "Request timeout");
            // The null extra name and value are dropped by sendBroadcastWithExtras, so this
            // broadcast carries no extras.
            sendBroadcastWithParcelable("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null, null);
        } else {
            // Code 18 clears the pending subscription and the cookies, then falls through to the
            // same relogin as code 3; any other code is only tracked and the method returns false.
            switch (errorResponse.getInternalCode()) {
                case 18:
                    preferences.setPendingSubscription(null);
                    sessionManager.clearCookies();
                    // fall through
                case 3:
                    zapiClient.loginWithCurrentSession();
                    reloginRequest = true;
                    break;
            }
        }

        return reloginRequest;
    }

    protected void sendBroadcastWithParcelable(String broadcast, String extraName, Parcelable parcelable) {
        HashMap<String, Parcelable> map = new HashMap<>();
        // A null extraName or parcelable stays in the map here and is filtered out in
        // sendBroadcastWithExtras.
        map.put(extraName, parcelable);
        sendBroadcastWithExtras(broadcast, map);
    }

    protected void sendBroadcastWithBoolean(String broadcast, String extraName, boolean value) {
        final Intent intent = new Intent(broadcast);
        intent.putExtra(extraName, value);
        postIntent(intent);
    }

    protected void sendBroadcastWithExtras(String broadcast, Map<String, Parcelable> map) {
        final Intent intent = new Intent(broadcast);

        // Entries with a null or empty key or a null value are skipped rather than added to the
        // intent.
        for (String key : map.keySet()) {
            if (key != null && !key.isEmpty()) {
                final Parcelable value = map.get(key);
                if (value != null) {
                    intent.putExtra(key, value);
                }
            }
        }
        postIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application must implement ApplicationComponentProvider, or this cast throws
        // ClassCastException.
        injectDependencies(((ApplicationComponentProvider) getApplication()).getComponent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void injectDependencies(AppComponent appComponent);

}
