/*
 * Maps a stream type to a DRM scheme and builds an ExoPlayer DefaultDrmSessionManager whose
 * license requests go over an HTTP factory from the provider. createDrmSessionManagerForPlayable
 * takes an offline key set id from local recording and timeshift playables, and otherwise uses the
 * watch URL's license URL. The result is null for types without a scheme here or when the device
 * rejects the scheme.
 */
package com.lanvonex.core.player

import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.TimeshiftPlaybackInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import logging.Logger
import java.util.UUID

/**
 * Creates DRM sessions matching the stream type.
 *
 * @param dataSourceFactoryProvider the data source factories to use (for network requests to
 * license servers)
 */
class DrmSessionFactory(private val dataSourceFactoryProvider: DataSourceFactoryProvider) {

    fun createDrmSessionManager(
        streamType: StreamType,
        licenseUrl: String?,
        keySetId: ByteArray?,
    ): DefaultDrmSessionManager? {
        // Only DASH_WIDEVINE and SMOOTH_PLAYREADY get a scheme, so any other stream type returns
        // null before any network object is built.
        val uuid: UUID? = when (streamType) {
            StreamType.DASH_WIDEVINE -> C.WIDEVINE_UUID
            StreamType.SMOOTH_PLAYREADY -> C.PLAYREADY_UUID
            else -> null
        }
        if (uuid == null) {
            return null
        }
        return try {
            val drmCallback = HttpMediaDrmCallback(
                licenseUrl,
                dataSourceFactoryProvider.createHttpDataSourceFactory(),
            )
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(drmCallback)
            // With stored keys the manager is switched to playback mode for that key set, and
            // without them it keeps its default mode and fetches licenses through the callback.
            keySetId?.let {
                drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, it)
            }
            return drmSessionManager
        } catch (e: UnsupportedDrmException) {
            // The exception is logged and absorbed, so callers see the same null as for a stream
            // type without DRM.
            Logger.logError(logTag, "DRM not supported by device")
            null
        }
    }

    fun createDrmSessionManagerForPlayable(basePlayable: BasePlayable, watchUrl: WatchUrl?): DefaultDrmSessionManager? {
        // Only these two playable types can carry a stored key set, and every other playable
        // relies on the license URL.
        val offlineKeyId: ByteArray? = when (basePlayable) {
            is LocalRecordingPlaybackInfo -> basePlayable.offlineLocalRecording.licenseId
            is TimeshiftPlaybackInfo -> basePlayable.drmLicence
            else -> null
        }
        // For example, a timeshift playable with a non-null drmLicence gets a null license URL and
        // plays from its stored keys.
        val url = if (offlineKeyId == null) watchUrl?.licenseUrl else null
        return createDrmSessionManager(basePlayable.streamType, url, offlineKeyId)
    }

    private companion object {
        private val logTag = DrmSessionFactory::class.java.simpleName
    }
}
