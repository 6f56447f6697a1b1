/*
 * Pairs a Cast MediaInfo with whether playback should start automatically.
 */
package app.watch

import com.google.android.gms.cast.MediaInfo

class CustomMediaRequest(
    val mediaInfo: MediaInfo,
    val autoPlay: Boolean
)
