package app.teaser3

/**
 * Badge showing a text (the ribbon of a vod title) on its teaser.
 */
data class TextBadge(val text: String) : Badge()
