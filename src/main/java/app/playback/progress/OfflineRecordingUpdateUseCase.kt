/*
 * Saves the playback position of an offline local recording into the offline metadata store, keyed
 * by the recording's metadata id.
 */
package app.playback.progress

import app.player.playback.LocalRecordingPlaybackInfo
import io.reactivex.Completable
import offline.OfflineMetadataDataSourceProvider

internal class OfflineRecordingUpdateUseCase(
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
) {

    /**
     * The position is written to every data source that dataSourceChanges emits. The returned
     * Completable finishes only when that stream completes. Long.MAX_VALUE means "at the end" and
     * is replaced by durationMs.
     */
    fun updatePosition(playable: LocalRecordingPlaybackInfo, position: Long): Completable = offlineMetadataDataSourceProvider.dataSourceChanges.flatMapCompletable {
            offlineMetadataDataSource -> offlineMetadataDataSource.updatePosition(
        playable.offlineLocalRecording.metadataId,
        if (position != Long.MAX_VALUE) position else
            playable.offlineLocalRecording.durationMs
        ) }
}
