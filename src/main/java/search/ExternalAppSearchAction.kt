package search

import externalapp.ExternalAppDialogData

/**
 * Action of an external content search result whose app has to be installed first: shows the
 * external app dialog with [dialogData].
 */
data class ExternalAppSearchAction(
    val dialogData: ExternalAppDialogData
) : SearchAction()
