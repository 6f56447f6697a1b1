package app.base

import io.reactivex.Single
import app.rx2.SchedulerProvider

class StreamPlaybackController(
    private val streamSettingsCache: StreamSettingsCache,
    private val appPrefs: AppPreferences
) {

    companion object {
        private const val SESSION_TIMEOUT_MS = 90 * 60 * 1000L // 90 minutes
    }

    /**
     * Playback preferences that take precedence over the cached values.
     *
     * @param playWhenReady Whether playback should start automatically.
     * @param startPosition The desired starting position in milliseconds.
     */
    data class Params(
        val playWhenReady: Boolean,
        val startPosition: Long
    )

    /**
     * Resolves the playback state to restore and delivers it on the io scheduler.
     */
    fun load(params: Params?): Single<PlaybackState> {
        val result: Single<PlaybackState> = when {

            appPrefs.isRecentlyLoggedIn() -> {
                appPrefs.setRecentlyLoggedIn(false)
                    Single.just(NoPlayableState)
            }

            isSessionExpired() -> {
                Single.just(NoPlayableState)
            }

            else -> {
                Single.just(resolvePlayback(streamSettingsCache, params))
            }
        }

        return result.observeOn(SchedulerProvider.io())
    }

    /**
     * Resolves playback parameters using a cache context and optional user-defined playback preferences.
     * Falls back to [NoSessionState] when nothing was played.
     *
     * @param streamSettingsCache The cache containing all streaming context and fallback state.
     * @param params Optional user preferences. If null, cache fallbacks are used.
     */
    private fun resolvePlayback(
        streamSettingsCache: StreamSettingsCache,
        params: Params?
    ): PlaybackState {


        return when {
            streamSettingsCache.lastPlayable == null -> null

            streamSettingsCache.enforceRewatchRequest -> {
                streamSettingsCache.enforceRewatchRequest = false
                val watchParams = streamSettingsCache.lastPlayable!!.createWatchIntentParams(streamSettingsCache.lastStreamPosition)
                WatchIntentState(watchIntentParams = watchParams)
            }

            else -> {
                val streamable = streamSettingsCache.lastPlayable!!
                val updatedStream = streamable.copyWithPlayback(
                    streamable.isLive,
                    params?.playWhenReady ?: streamSettingsCache.lastPlayWhenReady,
                    params?.startPosition ?: streamSettingsCache.lastStreamPosition ?: streamable.offset
                )
                AdPodInfo(updatedStream)
            }
        } ?: NoSessionState
    }


    private fun isSessionExpired(): Boolean {
        val idleTime = System.currentTimeMillis() - streamSettingsCache.lastAppStopTime
        return idleTime > SESSION_TIMEOUT_MS
    }
}
