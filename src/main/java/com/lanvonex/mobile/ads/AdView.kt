/*
 * Receives the loaded ad response from the ad presenter for display.
 */
package com.lanvonex.mobile.ads

import com.lanvonex.core.service.response.AdResponse

interface AdView {
    fun showAd(ad: AdResponse)
}
