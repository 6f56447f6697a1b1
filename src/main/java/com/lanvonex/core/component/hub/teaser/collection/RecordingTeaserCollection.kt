/*
 * Exposes recordings as streams for teasers: each recordings list from the data source is turned
 * into a list pairing every recording with a playing flag, recomputed whenever the watch manager's
 * current playable changes. Local recordings are streamed separately from their repository,
 * starting with an empty list.
 */
package com.lanvonex.core.component.hub.teaser.collection

import app.player.playback.RecordingSource
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.retrofit.WatchManager
import app.recording2.RecorderSource
import optional.Optional2
import io.reactivex.Observable
import localrecording.LocalRecordingRepository
import recording2.RecordingDataSource

public class RecordingTeaserCollection(
    private val recordingDataSource: RecordingDataSource,
    private val watchManager: WatchManager,
    private val localRecordingRepository: LocalRecordingRepository,
) {
    /**
     * Playing only when the current playable is a RecordingSource whose recordingInfo id equals
     * this recording's id; an empty optional or any other playable type gives false.
     */
    private fun isRecordingPlaying(playableOptional: Optional2<BasePlayable>, recordingInfo: RecordingInfo): Boolean {
        return playableOptional.get()?.let { playable ->
            val playingRecording = (playable as? RecordingSource)?.recordingInfo

            playingRecording != null && playingRecording.id == recordingInfo.id
        } ?: false
    }

    private fun observeRecordingStates(recordingList: List<RecordingInfo>): Observable<List<IsRecordingPlaying>> {
        // An empty list emits one empty list and completes instead of following playback changes.
        return if (recordingList.isEmpty()) {
            Observable.just(listOf())
        } else {
            watchManager.playableObservable.map { playableOptional ->
                recordingList.map { recordingInfo ->
                    IsRecordingPlaying(
                        recordingInfo = recordingInfo,
                        isPlaying = isRecordingPlaying(playableOptional, recordingInfo)
                    )
                }
            }
        }
    }

    public fun getLocalRecordings(): Observable<List<RecorderSource>> {
        // Gives subscribers an empty list at once, before the repository emits.
        return localRecordingRepository.localRecordings()
            .startWith(emptyList<RecorderSource>())
    }

    public fun observeRecordingTeasers(): Observable<List<IsRecordingPlaying>> {
        return recordingDataSource.getAllRecordings().flatMap(::observeRecordingStates)
    }
}
