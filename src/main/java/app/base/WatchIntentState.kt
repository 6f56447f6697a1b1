package app.base

import com.lanvonex.core.model.watchintent.WatchIntentParams

/**
 * Resume by requesting a new watch intent for the last playable, e.g. when a rewatch is enforced.
 */
class WatchIntentState(watchIntentParams: WatchIntentParams) : PlaybackState() {

    val params: WatchIntentParams = watchIntentParams
}
