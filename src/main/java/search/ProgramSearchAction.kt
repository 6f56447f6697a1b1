package search

import com.lanvonex.core.model.ProgramInfo

/**
 * Action of a program search result: opens the details of [programInfo].
 */
data class ProgramSearchAction(
    val programInfo: ProgramInfo
) : SearchAction()
