// Local stand-in for the ExoPlayer IMA extension (com.google.android.exoplayer:extension-ima),
// which the build cannot fetch: an ads loader with the builder the app uses that keeps the ad tags
// it is started with and loads no ads, so that the content of an ads media source plays without them.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

/**
 * An [AdsLoader] that requests no ads: once an [AdsMediaSource] starts it, it reports an ad
 * playback state without ad groups, and the source plays its content alone.
 */
class ImaAdsLoader private constructor(
    val context: Context,
    val mediaLoadTimeoutMs: Int,
    val imaSdkSettings: ImaSdkSettings?,
    val adEventListener: AdEvent.AdEventListener?,
    val adErrorListener: AdErrorEvent.AdErrorListener?,
    val adMediaMimeTypes: List<String>?
) : AdsLoader {

    private val handler = Handler(Looper.getMainLooper())
    private var player: Player? = null
    private var supportedContentTypes: IntArray = IntArray(0)

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        supportedContentTypes = contentTypes
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        synchronized(requestedAdTags) { requestedAdTags.add(adTagDataSpec.uri.toString()) }
        handler.post { eventListener.onAdPlaybackState(AdPlaybackState(adsId)) }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
    }

    /** Moves the focus to the skip button of the playing ad; with no ads there is none. */
    fun focusSkipButton() {
    }

    companion object {
        private val requestedAdTags = mutableListOf<String>()

        /** The ad tags (VAST URLs) ads media sources started the loader with, in order, as the ad server saw them. */
        @JvmStatic
        fun requestedAdTags(): List<String> = synchronized(requestedAdTags) { requestedAdTags.toList() }

        @JvmStatic
        fun reset() = synchronized(requestedAdTags) { requestedAdTags.clear() }
    }

    class Builder(context: Context) {
        private val context: Context = context.applicationContext
        private var mediaLoadTimeoutMs = -1
        private var imaSdkSettings: ImaSdkSettings? = null
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var adMediaMimeTypes: List<String>? = null

        fun setMediaLoadTimeoutMs(mediaLoadTimeoutMs: Int): Builder = apply {
            this.mediaLoadTimeoutMs = mediaLoadTimeoutMs
        }

        fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings): Builder = apply {
            this.imaSdkSettings = imaSdkSettings
        }

        fun setAdEventListener(adEventListener: AdEvent.AdEventListener): Builder = apply {
            this.adEventListener = adEventListener
        }

        fun setAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener): Builder = apply {
            this.adErrorListener = adErrorListener
        }

        fun setAdMediaMimeTypes(adMediaMimeTypes: List<String>): Builder = apply {
            this.adMediaMimeTypes = ArrayList(adMediaMimeTypes)
        }

        fun build(): ImaAdsLoader =
            ImaAdsLoader(context, mediaLoadTimeoutMs, imaSdkSettings, adEventListener, adErrorListener, adMediaMimeTypes)
    }
}
