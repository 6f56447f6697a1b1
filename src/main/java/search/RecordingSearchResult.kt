/*
 * Holds what search shows for one found recording: start and end times in milliseconds, date text,
 * images and recording action state, with its search action passed to the SearchResult
 * constructor.
 */
package search

import android.net.Uri
import recording2.RecordingMenuState as RecordingActionState

data class RecordingSearchResult(
    val title: String,
    val subtitle: String?,
    val channelLogoUrl: String?,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val date: String,
    val imageUrl: Uri?,
    val recordingViewState: RecordingActionState,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
