/*
 * Action carrying a channel title and a nullable cid, compared by value.
 */
package search

data class OpenChannelNotAvailable(
    val title: String,
    val cid: String?
) : SearchAction()
