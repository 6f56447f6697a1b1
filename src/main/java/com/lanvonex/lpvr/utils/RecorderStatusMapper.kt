/*
 * Turns a ZapiException into a RecorderStatus2 by error code: 620 means concurrent recording, 621
 * uses the recorder_status parameter unless storage is not ready, and any other code is a
 * non-scheduling error.
 */
package com.lanvonex.lpvr.utils

import com.lanvonex.lpvr.localrecording.model.RecorderStatus2
import com.lanvonex.network_util.exceptions.ZapiException
import session.SessionStore

class RecorderStatusMapper(
    private val lpvrStorageManager: SessionStore
) {

    fun toRecorderStatus(zapiException: ZapiException): RecorderStatus2 {
        val errorCode = zapiException.errorCode
        val recorderStatus = zapiException.getErrorParameter("recorder_status")
        // Blocks the caller until observeReady emits a first value, using false if it completes
        // empty, so a not-ready store counts as offline.
        val isOffline = !lpvrStorageManager.observeReady().blockingFirst(false)
        return when (errorCode) {
            620 -> RecorderStatus2.CONCURRENT_RECORDING
            621 -> {
                if (!isOffline)
                    RecorderStatus2.fromRecorderStatus(recorderStatus)
                else
                    RecorderStatus2.RECORDER_OFFLINE
            }
            else -> RecorderStatus2.NOT_SCHEDULING_ERROR
        }
    }
}
