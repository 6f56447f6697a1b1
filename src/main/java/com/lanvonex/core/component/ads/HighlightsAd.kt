/*
 * Pairs an ad response with its slot number in the highlights.
 */
package com.lanvonex.core.component.ads

import com.lanvonex.core.service.response.AdResponse

data class HighlightsAd(val ad: AdResponse, val position: Int)
