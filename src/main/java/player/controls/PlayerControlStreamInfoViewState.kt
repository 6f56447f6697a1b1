package player.controls

import android.net.Uri

/**
 * What the player controls show about the stream: the program's title and episode, the channel's
 * logo, the image and colour behind the controls and the state of playback around them.
 *
 * @param backgroundColor colour behind the controls, -1 for none.
 * @param seekOffsetMillis how far the user is seeking, 0 while not seeking.
 * @param placeholderImageRes image shown while nothing plays, -1 for none.
 * @param playerErrorImageRes drawable of the overlay behind the controls, 0 for none.
 * @param isBlurred whether the image behind the controls shows blurred.
 * @param isPrimary whether it is the stream the cast controller plays, [position] its page there and
 * [deviceName] the cast device's name.
 */
data class PlayerControlStreamInfoViewState(
    val title: String?,
    val subtitle: String?,
    val logoUrl: String?,
    val backgroundColor: Int = -1,
    val broadcastBackgroundImageUri: Uri? = null,
    val disableVOD: Boolean = false,
    val isLive: Boolean = false,
    val isTimeshiftingEnabled: Boolean = false,
    val seekIntervalSeconds: Int = 0,
    val seekOffsetMillis: Long = 0L,
    val placeholderImageRes: Int = -1,
    val playerErrorImageRes: Int = 0,
    val isBlurred: Boolean = false,
    val isPrimary: Boolean = false,
    val position: Int = 0,
    val deviceName: CharSequence? = null
) {
    /** URL of the channel's logo. */
    val channelLogo: String? get() = logoUrl

    /** URL of the image behind the controls, or null for none. */
    val backgroundImage: String? get() = broadcastBackgroundImageUri?.toString()

    /** Drawable of the overlay behind the controls, 0 for none. */
    val backgroundResId: Int get() = playerErrorImageRes
}
