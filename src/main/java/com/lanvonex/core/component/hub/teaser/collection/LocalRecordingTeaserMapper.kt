/*
 * Builds a LOCAL_RECORDING teaser from an offline local recording, taking image token, title and
 * episode title from its lpvrInfo and keeping the recording itself as the teasable.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import app.recording2.RecorderSource

public class LocalRecordingTeaserMapper {
    public fun toTeaser(localRecording: RecorderSource): Teaser {
        return when (localRecording) {
            is OfflineLocalRecording -> {
                val lpvrInfo = localRecording.lpvrInfo

                Teaser(
                    TeasableType.LOCAL_RECORDING,
                    lpvrInfo.imageToken,
                    null,
                    null,
                    lpvrInfo.title,
                    lpvrInfo.episodeTitle,
                    localRecording,
                    null,
                )
            }
            else -> {
                // Any other RecorderSource type throws, so callers may pass only
                // OfflineLocalRecording instances.
                throw UnsupportedOperationException(
                    "RemoteLocalRecordings are not implemented to be displayed as teasers"
                )
            }
        }
    }
}
