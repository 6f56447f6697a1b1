/*
 * Builds ExoPlayer media sources for DASH playback, optionally wrapped with IMA ads.
 * createMediaSource picks a branch by the kind of playable, then hands the watch URL to
 * createDashMediaSource. That method builds a MediaItem with the DASH MIME type and adds Widevine
 * DRM settings when a license URL is given. createAdsMediaSource wraps an already built video
 * source, so the content source has to be created first.
 */
package com.lanvonex.core.player

import android.net.Uri
import app.optional.CacheProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import app.download.DownloadProvider
import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.TimeshiftPlaybackInfo
import player.api.PlayerViewProvider

/**
 * This media source factory provides and creates different media sources
 * from [Playable]
 */
class PlayerMediaSourceFactory(
    private val dataSourceFactoryProvider: DataSourceFactoryProvider,
    private val cacheProvider: CacheProvider,
    private val downloadDataSource: DownloadProvider,
    private val drmSessionManagerFactory: DrmSessionFactory,
) {

    /**
     * Returns null if the uri, content source, ads loader or view provider is missing. The
     * mediaSourceFactory argument is not checked.
     */
    fun createAdsMediaSource(uri: Uri?, mediaSourceFactory: DefaultMediaSourceFactory, videoMediaSource: MediaSource?, playerViewProvider: PlayerViewProvider?, admsLoader: ImaAdsLoader?): AdsMediaSource? {
        return if (uri == null || videoMediaSource == null || admsLoader == null || playerViewProvider == null) {
            null
        } else {
            // The uri is the ad tag. It is passed as a DataSpec, which AdsMediaSource uses to
            // request ads through the loader.
            val adTagDataSpec = DataSpec.Builder()
                .setUri(uri)
                .build()
            AdsMediaSource(videoMediaSource, adTagDataSpec, "1", mediaSourceFactory, admsLoader, playerViewProvider)
        }
    }

    /**
     * Timeshift playables yield null. Other playables fall through to a DASH source built from
     * watchUrl.
     */
    fun createMediaSource(playable: Playable, watchUrl: WatchUrl?, transferListener: TransferListener?): MediaSource? {
        drmSessionManagerFactory.createDrmSessionManagerForPlayable(playable, watchUrl)
        when (playable) {
            is LocalRecordingPlaybackInfo -> {
                // always fails for local recordings
                playable.offlineLocalRecording
                throw NullPointerException()
            }
            is TimeshiftPlaybackInfo -> {
                // no media source is created for a local timeshift
                return null
            }

        }
        // A null watchUrl gives a null url and licenseUrl. A null licenseUrl means no DRM is
        // configured.
        return createDashMediaSource(watchUrl?.url, watchUrl?.licenseUrl, playable.streamType, transferListener)

    }

    /**
     * Only DASH and DASH_WIDEVINE pass this check. Any other type throws IllegalStateException.
     */
    fun createDashMediaSource(url: String?, licenseUrl: String?, streamType: StreamType, transferListener: TransferListener?): MediaSource {
        if (streamType != StreamType.DASH && streamType != StreamType.DASH_WIDEVINE) {
            throw IllegalStateException("Unsupported type: $streamType")
        }
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(Uri.parse(url))
        mediaItemBuilder.setMimeType("application/dash+xml")
        // DRM depends only on licenseUrl, not on streamType. For example, a plain DASH stream that
        // has a license URL still gets Widevine.
        licenseUrl?.let {
            mediaItemBuilder.setDrmLicenseUri(licenseUrl)
            mediaItemBuilder.setDrmMultiSession(true)
            mediaItemBuilder.setDrmUuid(C.WIDEVINE_UUID)
        }

        // Chunk loads use a data source factory that carries the transfer listener, so segment
        // transfers are reported to it. Manifest loads use a factory created without it.
        return DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(
                dataSourceFactoryProvider.createDataSourceFactory(transferListener)
            ),
            dataSourceFactoryProvider.createDataSourceFactory())
            .createMediaSource(mediaItemBuilder.build())
    }
}
