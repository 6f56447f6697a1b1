/*
 * Keeps the single action a movie details screen highlights; currentState reads BOOKMARK until
 * updateState first runs, and changes only there.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import vod2.VodAction

class ActionStateHolder() {

    var currentState: VodAction = VodAction.BOOKMARK
        private set

    private var overrideState: VodAction? = null

    fun setOverrideState(state: VodAction) {
        overrideState = state
    }

    fun updateState(vodMovieViewState: VodMovieDetailsViewState) {
        // An override, once set, wins on every later update, since this class never sets it back
        // to null. Otherwise the first match wins: a watchable movie that also has a buy price
        // gives PLAY; an unwatchable one with blank buy and a rent price gives RENT.
        currentState = when {
            overrideState != null -> {
                overrideState!!
            }

            vodMovieViewState.isWatchable -> VodAction.PLAY
            !vodMovieViewState.buyFromPrice.isNullOrBlank() -> VodAction.BUY
            !vodMovieViewState.rentFromPrice.isNullOrBlank() -> VodAction.RENT
            else -> VodAction.BOOKMARK
        }
    }
}
