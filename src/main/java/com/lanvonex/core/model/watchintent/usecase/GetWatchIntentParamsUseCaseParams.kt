/*
 * Dispatcher inputs: cast custom data holding the watch info, current media time, play-when-ready
 * flag, cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

import cast.stream.MediaInfoCustomData

class GetWatchIntentParamsUseCaseParams(
    val customData: MediaInfoCustomData,
    val mediaCurrentTime: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean
)
