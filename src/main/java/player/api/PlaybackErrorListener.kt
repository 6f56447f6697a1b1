package player.api

import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * A player state listener that also handles the HTTP errors of the stream; the player leaves
 * such errors to it instead of failing playback.
 */
interface PlaybackErrorListener {

    fun onHttpError(exception: HttpDataSource.HttpDataSourceException)
}
