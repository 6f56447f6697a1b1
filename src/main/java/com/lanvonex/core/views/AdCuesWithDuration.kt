package com.lanvonex.core.views

/**
 * Ad breaks for the progress bar, each given by its start and end in minutes of the content.
 */
class AdCuesWithDuration(val cues: List<AdBreakInMinutes>)
