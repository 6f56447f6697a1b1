/*
 * Chooses stream types: casting gets DASH_WIDEVINE only while the flag source is enabled, local
 * DRM-protected playback gets DASH_WIDEVINE, and everything else gets DASH.
 */
package com.lanvonex.core.model.watchintent

import app.cast.FlagSource
import com.lanvonex.core.model.StreamType

class StreamTypeResolver(val castWrapper: FlagSource) {

    val castStreamType: StreamType? get() {
        return if (!castWrapper.isEnabled()) {
            null
        } else {
            StreamType.DASH_WIDEVINE
        }
    }

    fun getStreamType(drmProtected: Boolean, isCasting: Boolean): StreamType {
        return when {
            !isCasting && drmProtected -> StreamType.DASH_WIDEVINE
            else -> StreamType.DASH
        }
    }
}
