/*
 * Classifies a local recording's download state by where the current time falls relative to its
 * recorded start and end times.
 */
package app.di.factories

import app.core.TimeUtils
import app.download.DownloadProvider
import com.google.android.exoplayer2.offline.Download
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

class RecordingDownloadStateMapper(
    private val downloadDataSource: DownloadProvider,
) {

    private fun resolveFailedStatus(localRecording: OfflineLocalRecording, download: Download?) =
        DownloadState.Failed

    private fun getDownload(localRecording: OfflineLocalRecording) =
        downloadDataSource.getDownload(localRecording.metadataId)

    private fun isExpired(localRecording: OfflineLocalRecording) =
        TimeUtils.isPast(localRecording.lpvrInfo.endMs)

    /**
     * True only while the recording is airing: its end is still ahead and its start has already
     * passed.
     */
    private fun areSourcesReady(localRecording: OfflineLocalRecording) =
        TimeUtils.isFuture(localRecording.lpvrInfo.endMs) &&
                TimeUtils.isPast(localRecording.lpvrInfo.startMs)

    fun getDownloadState(param: DownloadStateParam): DownloadState {
        // Anything that is not an OfflineLocalRecording, null included, is Unknown before the
        // download provider is asked.
        val localRecording = param.localRecording as? OfflineLocalRecording ?: return DownloadState.Unknown
        val localDownload = getDownload(localRecording)
        // Expiry is tested first, so an ended recording is Unknown, an airing one is Downloading
        // and one not yet started is Failed.
        return when {
            isExpired(localRecording) -> DownloadState.Unknown
            areSourcesReady(localRecording) -> DownloadState.Downloading
            else -> resolveFailedStatus(localRecording, localDownload)
        }
    }
}
