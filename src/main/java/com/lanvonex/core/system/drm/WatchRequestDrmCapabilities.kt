/*
 * Pairs the device's own DRM capabilities with those reported for cast playback.
 */
package com.lanvonex.core.system.drm

data class WatchRequestDrmCapabilities(
    val local: DrmCapabilities,
    val cast: DrmCapabilities
)
