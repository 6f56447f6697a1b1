package search

/**
 * Action of a channel search result, or of a program that is on air: opens the channel [cid].
 */
data class OpenChannel(
    val cid: String
) : SearchAction()
