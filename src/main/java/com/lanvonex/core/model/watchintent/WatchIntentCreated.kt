/*
 * Result variant carrying the WatchIntent produced by a successful creation.
 */
package com.lanvonex.core.model.watchintent

data class WatchIntentCreated(val watchIntent: WatchIntent) : WatchIntentResult()
