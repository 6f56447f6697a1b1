/*
 * Fixes the option list positions: season at 0, episode at 1.
 */
package app.vod.order

internal enum class OrderLevel(val index: Int) {
    SEASON(0),
    EPISODE(1)
}
