/*
 * Holds the identity fields of the tracker and a mutable builder for them. ParamsBuilder.build
 * copies the builder's current fields into an immutable ZolagusTrackerParams.
 */
package com.lanvonex.ztracker.zolagus.pa

/**
 * Parameters of the PA tracker.
 */
data class ZolagusTrackerParams(
    val appId: Int,
    val publicId: String,
    val version: String,
    val client: String,
    val userAgent: String,
    val uuid: String
    ){

    /**
     * Builder for [ZolagusTrackerParams].
     */
    class ParamsBuilder(var appId: Int,
                        var publicId: String,
                        var version: String,
                        var client: String,
                        var userAgent: String,
                        var uuid: String) {
        companion object {
            /**
             * A single shared instance starts with appId -1 and empty strings. getDefault returns
             * this same object on every call, so changes made through it are seen by every later
             * caller.
             */
            private val defaultParams = ParamsBuilder(
                appId = -1,
                publicId = "",
                version = "",
                client = "",
                userAgent = "",
                uuid = ""
            )
            // copies the values of the default builder into the receiver
            private val defaultParamsAction: ParamsBuilder.() -> Unit = {
                appId = getDefault().appId
                publicId = getDefault().publicId
                version = getDefault().version
                client = getDefault().client
                userAgent = getDefault().userAgent
                uuid = getDefault().uuid
            }
            fun getDefault() = defaultParams
            /**
             * Applied to the builder from getDefault, this action assigns each field its own value
             * and changes nothing.
             */
            fun getDefaultAction() = defaultParamsAction
        }

        fun build(): ZolagusTrackerParams = ZolagusTrackerParams(
            appId = appId,
            publicId = publicId,
            version = version,
            client = client,
            userAgent = userAgent,
            uuid = uuid
        )
    }
}

/** The name the PA tracker setup gives to [ZolagusTrackerParams]. */
typealias PaZolagusTrackerParams = ZolagusTrackerParams
