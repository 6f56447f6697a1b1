package playback

/**
 * What a player is: the local one that renders on this device or a remote one, and so which
 * kind of player a control or a listener deals with.
 */
interface PlayerInfo {

    enum class PlayerType {
        LOCAL,
        CAST
    }

    /** Where the player plays. */
    val type: PlayerType

    /** True when the player plays on another device. */
    fun isRemote(): Boolean
}
