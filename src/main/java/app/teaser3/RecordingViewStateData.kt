/*
 * Bundles the recording-related state of a teaser into one immutable value, with defaults that
 * describe an item that has nothing recorded.
 */
package app.teaser3

import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import recording2.RecordingMenuState.RecordingStatus
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying

/**
 * Being a data class, it gets equality from all seven properties, which ProgramTeaser's equals and
 * hashCode rely on.
 */
data class RecordingViewStateData(
    val collectionItem: IsRecordingPlaying? = null,
    val recordable: Boolean = false,
    val partOfSeries: Boolean = false,
    val recordingSettings: ChannelData? = null,
    val expired: Boolean = false,
    val schedule: RecorderSource? = null,
    val recordingViewStatus: RecordingStatus = RecordingStatus.NONE
) {
    // A series teaser shows its recording icon while the series recording is active
    val isRecording: Boolean get() = partOfSeries
}
