/*
 * Holds a DRM security level and a maximum HDCP level, both kept as strings.
 */
package com.lanvonex.core.system.drm

data class DrmCapabilities(
    val drmLevel: String,
    val maxHdcpLevel: String
)
