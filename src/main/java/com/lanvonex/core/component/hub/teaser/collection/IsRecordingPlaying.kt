/*
 * Value holder pairing a recording with whether it is the one now playing, with equality over both
 * fields.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.model.RecordingInfo

public class IsRecordingPlaying(public val recordingInfo: RecordingInfo, public val isPlaying: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as IsRecordingPlaying

        if (recordingInfo != other.recordingInfo) return false
        if (isPlaying != other.isPlaying) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordingInfo.hashCode()
        // Mixes the flag in as 1 or 0 after multiplying the recording hash by 31.
        result = 31 * result + if (isPlaying) 1 else 0
        return result
    }

    override fun toString(): String {
        return "IsRecordingPlaying(recordingInfo=$recordingInfo, isPlaying=$isPlaying)"
    }
}
