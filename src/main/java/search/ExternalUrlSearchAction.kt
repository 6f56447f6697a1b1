package search

/**
 * Action of an external content search result that opens [url] (a deep link into the app that
 * shows the content).
 */
data class ExternalUrlSearchAction(
    val url: String
) : SearchAction()
