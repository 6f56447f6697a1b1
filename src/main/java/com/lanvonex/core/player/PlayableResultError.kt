package com.lanvonex.core.player

import com.lanvonex.core.model.watchintent.WatchIntentResult

/**
 * The watch intent could not be created, e.g. because its parameters did not pass validation.
 */
data class PlayableResultError(val watchIntentResult: WatchIntentResult) : PlayableResult()
