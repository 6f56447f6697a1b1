package com.lanvonex.core.component.recording.recordingnumber

/**
 * View model for progress bar showing the usage of recording quota
 */
data class RecordingNumberViewState(
    val text: String,
    val progressMax: Int = 0,
    val progress: Float = 0f,
    val isProgressVisible: Boolean = false
)
