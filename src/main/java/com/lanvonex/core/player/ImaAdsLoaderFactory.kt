/*
 * Builds IMA ad loaders for ExoPlayer that share one ImaSdkSettings instance, created once per
 * factory. The settings language comes from the locale provider at construction, so later locale
 * changes don't reach this factory. Each createAdsLoader call returns a new loader with the
 * caller's listeners and a fixed media load timeout.
 */
package com.lanvonex.core.player

import android.content.Context
import app.data.LocaleProvider
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader

class ImaAdsLoaderFactory(private val context: Context, localeProvider: LocaleProvider) {

    private val imaSdkSettings: ImaSdkSettings

    init {
        imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.language = localeProvider.locale.language
    }

    fun createAdsLoader(adEventListener: AdEvent.AdEventListener, adErrorListener: AdErrorEvent.AdErrorListener, restrictMimeTypes: Boolean): ImaAdsLoader {
        val adsLoaderBuilder = ImaAdsLoader.Builder(context)
                .setMediaLoadTimeoutMs(MEDIA_LOAD_TIMEOUT_MS)
                .setImaSdkSettings(imaSdkSettings)
                .setAdEventListener(adEventListener)
                .setAdErrorListener(adErrorListener)

        // When the flag is true, the ad media MIME type list is set to an empty list; when false,
        // the builder keeps its default.
        if (restrictMimeTypes) {
            adsLoaderBuilder
                    .setAdMediaMimeTypes(emptyList())
        }

        return adsLoaderBuilder
                .build()
    }

    companion object {
        /**
         * 60 * 1000 = 60,000 ms, or one minute.
         */
        private const val MEDIA_LOAD_TIMEOUT_MS = 60 * 1000
    }
}
