/*
 * Holds a pause-ad request URL and the delay, in seconds, before it is requested.
 */
package com.lanvonex.core.views

class PauseAd(
    val offset: Int,
    val pauseAdUrl: String
)
