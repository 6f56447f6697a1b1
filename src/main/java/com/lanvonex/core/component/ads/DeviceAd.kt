package com.lanvonex.core.component.ads

import com.lanvonex.core.service.response.AdResponse

/**
 * The ad loaded for the kind of device the app runs on (phone banner or tablet billboard).
 */
data class DeviceAd(val adResponse: AdResponse)
