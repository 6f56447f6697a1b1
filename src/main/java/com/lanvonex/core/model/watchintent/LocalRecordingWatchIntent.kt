/*
 * Turns one offline local recording into a Playable for the player. execute requires Android N or
 * later and a download matching the recording's metadata id. It then builds the playable through
 * the injected factory. When the recording needs a PIN and one was supplied, it first runs the PIN
 * check and passes that result through LocalRecordingWatchIntentMapper. Equality and hashing use
 * only the recording, so a copy made with a different PIN still compares equal.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint
import android.os.Build
import zapi.error.ZapiErrorResult as ApiErrorResult
import com.google.android.exoplayer2.offline.Download
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.PaddingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.pin.CheckPinUseCase
import com.lanvonex.core.player.Playable
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo
import io.reactivex.Single
import app.download.DownloadProvider
import kotlinx.coroutines.rx2.rxSingle
import app.player.playback.LocalRecordingPlaybackInfo

class LocalRecordingWatchIntent(
    private val offlineLocalRecording: OfflineLocalRecording,
    trackingObject: Tracking.TrackingObject?,
    private val startPositionAfterPadding: Long = -1,
    private val youthProtectionPin: String? = null,
    private val localRecordingPlayableFactory: LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory,
    private val downloadDataSource: DownloadProvider,
    private val androidOSProvider: SdkVersion,
    private val checkPinUseCase: CheckPinUseCase
) : WatchIntent(false, Tracking.PlaybackEvents.LPVR, trackingObject) {

    override val channelId: String
        get() = offlineLocalRecording.cid

    override val isContentZappable: Boolean
        get() = false

    /**
     * A value of -1 means no start was given, so the recording's saved position is used. A saved
     * position at or past the end restarts from 0. For example, position 5000 with duration 5000
     * gives 0, while position 3000 gives 3000. Any other given value is returned unchanged.
     */
    private fun calculateStartPositionAfterPadding(): Long {
        return if (startPositionAfterPadding == -1L) {
            if (offlineLocalRecording.positionMs >= offlineLocalRecording.durationMs) {
                0 // reached end of recording
            } else {
                offlineLocalRecording.positionMs
            }
        } else {
            startPositionAfterPadding
        }
    }

    private fun checkPinAndCreateLocalRecordingPlayableSingle(download: Download): Single<Playable> {
        // The unchecked cast is needed because flatMap takes an Rx Function from the PIN result to
        // the Single. The mapper receives this intent and the download so it can build the
        // playable after the check.
        @Suppress("UNCHECKED_CAST")
        return checkUserPin().flatMap(LocalRecordingWatchIntentMapper(this, download) as io.reactivex.functions.Function<ApiErrorResult, Single<Playable>>)
    }

    private fun checkUserPin(): Single<ApiErrorResult> {
        // rxSingle defers the suspending PIN check until subscription, and its return value
        // becomes the Single's success value.
        return rxSingle {
            checkPinUseCase.checkPin(youthProtectionPin ?: "")
        }
    }

    private fun createLocalRecordingPlayableFromDownload(download: Download): Single<Playable> {
        // If a PIN is required but none was supplied, no check runs and the playable is still
        // created, marked as not PIN-checked.
        return if (isPinCheckRequiredBeforePlayback()) {
            checkPinAndCreateLocalRecordingPlayableSingle(download)
        } else {
            createLocalRecordingPlayableSingle(download, isPinChecked = false)
        }
    }

    private fun createLocalRecordingPlayableSingle(download: Download, isPinChecked: Boolean): Single<Playable> {
        // Single.just means the factory runs as soon as this method is called, not on
        // subscription. Any exception from the factory is therefore thrown to the caller rather
        // than emitted as an error.
        return Single.just(localRecordingPlayableFactory.create(
            getStreamInfo(),
            offlineLocalRecording,
            download,
            trackingObject,
            calculateStartPositionAfterPadding(),
            isPinChecked
        ))
    }

    private fun getStreamInfo(): StreamInfo {
        val streamInfo = StreamInfo()
        streamInfo.paddingInfo = offlineLocalRecording.lpvrPaddingInfo.toPaddingInfo()
        streamInfo.isForwardSeekingAllowed = offlineLocalRecording.isForwardSeekingAllowed
        return streamInfo
    }

    private fun isPinCheckRequiredBeforePlayback(): Boolean {
        // Both conditions must hold. A PIN-protected recording with a null PIN skips the check.
        return offlineLocalRecording.lpvrInfo.isPinRequired && youthProtectionPin != null
    }

    private fun LpvrPaddingInfo.toPaddingInfo(): PaddingInfo {
        // A negative pre-padding is clamped to 0, for example -10 becomes 0. Post-padding is
        // passed through unchanged.
        val pre = if (preInSec > 0) preInSec else 0
        val post = postInSec
        return PaddingInfo(pre, post)
    }

    /**
     * Only the PIN changes. The recording, start position and collaborators are reused, so the
     * copy equals the original.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return LocalRecordingWatchIntent(
            offlineLocalRecording,
            trackingObject,
            startPositionAfterPadding,
            youthProtectionPin = pin,
            localRecordingPlayableFactory = localRecordingPlayableFactory,
            downloadDataSource = downloadDataSource,
            androidOSProvider = androidOSProvider,
            checkPinUseCase = checkPinUseCase
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalRecordingWatchIntent

        // Only the recording is compared. The PIN and start position do not affect equality, which
        // matches hashCode.
        if (offlineLocalRecording != other.offlineLocalRecording) return false

        return true
    }

    @SuppressLint("NewApi")
    override fun execute(): Single<Playable> {
        return if (androidOSProvider.isAtLeast(Build.VERSION_CODES.N)) {
            // A missing download becomes an error Single rather than a null result.
            downloadDataSource.getDownload(offlineLocalRecording.metadataId)?.let(::createLocalRecordingPlayableFromDownload)
                ?: Single.error(Throwable("No download available for that metadata id"))
        } else {
            // On builds older than N, no lookup happens and the Single fails immediately.
            Single.error(Throwable("Local recordings not available on this build"))
        }
    }

    override fun hashCode(): Int {
        return offlineLocalRecording.hashCode()
    }

    companion object {
        /** The playable of the download once the user's PIN is checked, else the check's error. */
        @JvmStatic
        fun onUserPinChecked(intent: LocalRecordingWatchIntent, download: Download, result: ApiErrorResult): Single<Playable> =
            if (result is ApiErrorResult.NoError) intent.createLocalRecordingPlayableSingle(download, true) else Single.error(result.getThrowable())
    }
}
