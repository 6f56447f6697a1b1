package ui.action

/**
 * Plays a channel live.
 *
 * @property cid id of the channel
 * @property isChannelFavorite is the channel marked as favorite by the user
 */
data class ChannelPlayAction(
    val cid: String,
    val isChannelFavorite: Boolean
) : OpenProgramDetailsAction()
