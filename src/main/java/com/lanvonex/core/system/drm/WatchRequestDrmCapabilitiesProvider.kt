/*
 * Pairs the device's DRM capabilities from the local provider with a fixed cast profile in one
 * WatchRequestDrmCapabilities value.
 */
package com.lanvonex.core.system.drm

class WatchRequestDrmCapabilitiesProvider(
    private val localDrmCapabilitiesProvider: LocalDrmCapabilitiesProvider
) {

    // fixed capabilities reported for cast
    private fun createCastDrmCapabilities(): DrmCapabilities = DrmCapabilities(drmLevel = "L1", maxHdcpLevel = "HDCP_V2_2")

    /**
     * Being a getter, each read queries the local provider again and builds a new object; nothing
     * is cached.
     */
    val watchRequestDrmCapabilities: WatchRequestDrmCapabilities get() = WatchRequestDrmCapabilities(local = localDrmCapabilitiesProvider.getDrmCapabilities(), cast = createCastDrmCapabilities())
}
