package app.base

/**
 * The channel list mode the user has chosen: all channels or only the favourite ones.
 */
enum class AppMode {
    ALL_CHANNELS,
    FAVORITES
}
