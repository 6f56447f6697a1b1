/*
 * Worker-thread service that runs one of four Zapi actions per intent and reports the outcome.
 * onHandleIntent picks the handler from the intent action. The three ad handlers fetch an ad of a
 * given style and broadcast either the response or an error flag. The favorites handler updates
 * the list and, on success, enqueues a background worker instead of broadcasting.
 * ZapiServiceStarter builds action intents for callers outside the service.
 */
package com.lanvonex.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanvonex.core.component.channel.FavoritesUpdateWorker;
import com.lanvonex.core.dagger.application.AppComponent;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * An IntentService subclass for handling asynchronous task requests in a service on a
 * separate handler thread.
 */
public class ZapiService extends ZapiBaseService {

    private static final String TAG = ZapiService.class.getSimpleName();

    /**
     * IntentService needs a name for its worker thread; the class's simple name is used.
     */
    public ZapiService() {
        super(ZapiService.class.getSimpleName());
    }

    /**
     * Handles action AD_BANNER in the background thread.
     */
    private void handleActionAdBanner() {
        Logger.logDebug(TAG, "handleActionAdBanner");
        // On success the response itself is sent as the AD_INFO parcelable; anything else,
        // including a null response, sends the same event with ERROR set to true. Errors are not
        // passed to handleErrorResponse, so no tracking or relogin happens here.
        final ZapiResponse response = userRepository.fetchAd(AdStyle.MB);

        if (response != null && response.isSuccess()) {
            Logger.logDebug(TAG, "handleActionAdBanner: success");
            final String broadcast = "com.lanvonex.player.service.event.AD_BANNER";
            final String key = "com.lanvonex.player.service.extra.AD_INFO";
            final Parcelable response1 = response;
            sendBroadcastWithParcelable(broadcast, key, response1);
        } else {
            Logger.logDebug(TAG, "handleActionAdBanner: error");
            final String broadcast1 = "com.lanvonex.player.service.event.AD_BANNER";
            final String key1 = "com.lanvonex.player.service.extra.ERROR";
            sendBroadcastWithBoolean(broadcast1, key1, true);
        }
    }

    private void handleActionAdHighlightsPhone() {
        Logger.logDebug(TAG, "handleActionAdHighlightsPhone");
        // Same pattern as the banner handler, with the MOBILE_MEDRECT style and its own event
        // action.
        final ZapiResponse response = userRepository.fetchAd(AdStyle.MOBILE_MEDRECT);

        if (response != null && response.isSuccess()) {
            Logger.logDebug(TAG, "handleActionAdHighlightsPhone: success");
            final String broadcast = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE";
            final String key = "com.lanvonex.player.service.extra.AD_INFO";
            final Parcelable response1 = response;
            sendBroadcastWithParcelable(broadcast, key, response1);
        } else {
            Logger.logDebug(TAG, "handleActionAdHighlightsPhone: error");
            final String broadcast1 = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE";
            final String key1 = "com.lanvonex.player.service.extra.ERROR";
            sendBroadcastWithBoolean(broadcast1, key1, true);
        }
    }

    private void handleActionAdHighlightsTablet() {
        Logger.logDebug(TAG, "handleActionAdHighlightsTablet");
        // Same pattern again, with the MOBILE_BILLBOARD style.
        final ZapiResponse response = userRepository.fetchAd(AdStyle.MOBILE_BILLBOARD);
        if (response != null && response.isSuccess()) {
            Logger.logDebug(TAG, "handleActionAdHighlightsTablet: success");
            final String broadcast = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET";
            final String key = "com.lanvonex.player.service.extra.AD_INFO";
            final Parcelable response1 = response;
            sendBroadcastWithParcelable(broadcast, key, response1);
        } else {
            Logger.logDebug(TAG, "handleActionAdHighlightsTablet: error");
            final String broadcast1 = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET";
            final String key1 = "com.lanvonex.player.service.extra.ERROR";
            sendBroadcastWithBoolean(broadcast1, key1, true);
        }
    }

    private void handleActionSetFavorites(List<String> channelIds) {
        Logger.logDebug(TAG, "handleActionSetFavorites");
        // Success sends no broadcast and only enqueues a one-shot FavoritesUpdateWorker.
        final ZapiResponse response = userRepository.updateFavorites(channelIds);

        if (response != null && response.isSuccess()) {
            final WorkManager saveFavoritesWorkManager = WorkManager.getInstance(this);
            final OneTimeWorkRequest saveFavoritesWorkRequest = OneTimeWorkRequest
                .from(FavoritesUpdateWorker.class);
            saveFavoritesWorkManager.enqueue(saveFavoritesWorkRequest);
        } else if (!handleErrorResponse("handleActionSetFavorites", response)) {
            sendBroadcastWithBoolean(
                "com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE", "com.lanvonex.player.service.extra.ERROR", true);
        }
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        appComponent.injectZapiService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents are handled one at a time on the IntentService worker thread; a null intent, or
        // an action that matches none of these strings, is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.lanvonex.player.service.action.AD_BANNER".equals(action)) {
                Logger.logDebug(TAG, "onHandleIntent() AD_BANNER");
                handleActionAdBanner();
            } else if ("com.lanvonex.player.service.action.HIGHLIGHTS_PHONE".equals(action)) {
                Logger.logDebug(TAG, "onHandleIntent() ACTION_AD_HIGHLIGHTS_PHONE");
                handleActionAdHighlightsPhone();
            } else if ("com.lanvonex.player.service.action.HIGHLIGHTS_TABLET".equals(action)) {
                Logger.logDebug(TAG, "onHandleIntent() ACTION_AD_HIGHLIGHTS_TABLET");
                handleActionAdHighlightsTablet();
            } else if ("com.lanvonex.player.service.action.FAVORITES_UPDATE".equals(action)) {
                // The list arrives as the ArrayList extra that startFavoritesUpdate puts under
                // this key.
                final List<String> favoritesList = intent.getStringArrayListExtra("com.lanvonex.player.service.extra.FAVORITES");
                handleActionSetFavorites(favoritesList);
            }
        }
    }

    /**
     * Use this class to start methods of the ZapiService.
     */
    public static class ZapiServiceStarter {

        private final Context context;

        public ZapiServiceStarter(Context context) {
            this.context = context;
        }

        /**
         * Targets the service class explicitly, so only ZapiService receives these intents.
         */
        private Intent createIntent(Context context) {
            return new Intent(context, ZapiService.class);
        }

        public void startAdBanner() {
            Logger.logDebug(TAG, "start action adBanner()");
            final Intent intent = createIntent(context);
            intent.setAction("com.lanvonex.player.service.action.AD_BANNER");
            // Each start queues a new intent, and the service handles queued intents in arrival
            // order.
            context.startService(intent);
        }

        public void startFavoritesUpdate(List<String> favorites) {
            final Intent intent = createIntent(context);
            intent.setAction("com.lanvonex.player.service.action.FAVORITES_UPDATE");
            // putStringArrayListExtra needs an ArrayList, so the list is copied; a null favorites
            // list throws NullPointerException here.
            intent.putStringArrayListExtra("com.lanvonex.player.service.extra.FAVORITES", new ArrayList<>(favorites));
            context.startService(intent);
        }

    }

}
