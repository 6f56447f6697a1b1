// Test host: the device's Widevine DRM, as a phone without a hardware-backed key store has it (security level L3).
package com.lanvonex.mobile.device

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The properties a DRM plug-in reports; Robolectric's own MediaDrm reports none. */
@Implements(MediaDrm::class)
class ShadowWidevineDrm {
    @Implementation
    fun getPropertyString(propertyName: String): String = when (propertyName) {
        MediaDrm.PROPERTY_VENDOR -> "Google"
        MediaDrm.PROPERTY_VERSION -> "16.0.0"
        "securityLevel" -> "L3"
        else -> throw IllegalArgumentException(propertyName)
    }
}
