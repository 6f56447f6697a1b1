/*
 * Maps server recorder status strings to enum values, with NOT_SCHEDULING_ERROR as the fallback
 * for every input that matches no constant.
 */
package com.lanvonex.lpvr.localrecording.model

enum class RecorderStatus2(val recorderStatus: String) {
    RECORDER_FULL("full"),
    RECORDER_STALE("stale"),
    RECORDER_OVERSCHEDULED("overscheduled"),
    RECORDER_OFFLINE("offline"),
    CONCURRENT_RECORDING(""),
    NOT_SCHEDULING_ERROR("");

    companion object {
        /**
         * Blank input returns early, so CONCURRENT_RECORDING is never produced here; "stale" gives
         * RECORDER_STALE, and null or unknown text gives NOT_SCHEDULING_ERROR.
         */
        fun fromRecorderStatus(status: String?): RecorderStatus2 =
            if (status.isNullOrBlank()) NOT_SCHEDULING_ERROR else
                RecorderStatus2.values().find { it.recorderStatus == status } ?: NOT_SCHEDULING_ERROR
    }
}
