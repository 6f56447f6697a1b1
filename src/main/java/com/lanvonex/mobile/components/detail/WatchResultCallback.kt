/*
 * Turns a watch validation result into a call on the DetailsView. Success starts playback with the
 * params given at construction, and each known error shows its message. Wi-Fi and high-quality
 * errors both lead to showQualityError, and any other result type is ignored.
 */
package com.lanvonex.mobile.components.detail

import com.lanvonex.core.model.watchintent.ChannelUnavailableError
import com.lanvonex.core.model.watchintent.HiQNeededError
import com.lanvonex.core.model.watchintent.ReplayIsNotAllowed
import com.lanvonex.core.model.watchintent.Successful
import com.lanvonex.core.model.watchintent.ValidationResult
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WifiNeededError

/**
 * Implements the Kotlin function type, so an instance can be passed wherever a (ValidationResult)
 * -> Unit callback is expected.
 */
internal class WatchResultCallback(private val view: DetailsView, private val watchIntentParams: WatchIntentParams) : (ValidationResult) -> Unit {

    override fun invoke(validationResult: ValidationResult) {
        if (validationResult is Successful) {
            view.startWatch(watchIntentParams)
        } else if (validationResult is WifiNeededError) {
            view.showQualityError()
        } else if (validationResult is HiQNeededError) {
            view.showQualityError()
        } else if (validationResult is ChannelUnavailableError) {
            view.showChannelUnavailable()
        } else if (validationResult is ReplayIsNotAllowed) {
            view.showReplayNotAllowed()
        }
    }
}
