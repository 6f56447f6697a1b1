package com.lanvonex.core.views

sealed class NormalizedCues {
    class MinuteCues(val normalizedCues: List<AdBreakInMinutes> = listOf()) : NormalizedCues()
    class SecondCues(val normalizedCues: List<Float> = listOf()) : NormalizedCues()
}
