/*
 * Selects which ad style DeviceAdsRepository requests for a device.
 */
package com.lanvonex.core.component.ads

enum class DeviceType {
    PHONE,
    TABLET
}
