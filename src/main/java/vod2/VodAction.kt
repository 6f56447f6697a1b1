/*
 * Enumerates six VOD actions, from playing to buying or renting.
 */
package vod2

enum class VodAction {
    PLAY, BOOKMARK, TRAILER, META_LAYER, BUY, RENT
}
