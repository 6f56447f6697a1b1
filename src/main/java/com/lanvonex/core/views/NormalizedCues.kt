/*
 * Cue lists, either as minute ranges or as bare second values, each empty by default.
 */
package com.lanvonex.core.views

sealed class NormalizedCues {
    class MinuteCues(val cues: List<AdBreakInMinutes> = listOf()) : NormalizedCues()
    class SecondCues(val cues: List<Float> = listOf()) : NormalizedCues()
}
