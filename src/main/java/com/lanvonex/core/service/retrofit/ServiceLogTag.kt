package com.lanvonex.core.service.retrofit

/**
 * Log tag of [SessionSafeZapiEpgInterface].
 */
object ServiceLogTag {
    private val TAG = SessionSafeZapiEpgInterface::class.java.name

    fun getTag() = TAG
}
