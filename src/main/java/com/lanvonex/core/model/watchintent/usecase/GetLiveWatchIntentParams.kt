/*
 * Input for the live use case: channel id and cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetLiveWatchIntentParams(val id: String, val isCastConnect: Boolean)
