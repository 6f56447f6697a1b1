/*
 * Holds what a cast load needs: the playable, the start position and the autoplay flag.
 */
package app.cast

import com.lanvonex.core.player.Playable

class PlayRequest constructor(
    val playable: Playable,
    val startPosition: Long,
    val autoPlay: Boolean
)
