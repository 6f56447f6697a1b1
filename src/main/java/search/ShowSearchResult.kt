/*
 * Holds what search shows for one found show: its time span in milliseconds, optional progress,
 * channel details, availability, whether it runs now and its recording action state.
 */
package search

import android.net.Uri
import com.lanvonex.core.model.ProgramInfo
import recording2.RecordingMenuState as RecordingActionState

/**
 * As a data class, equality and copy cover every constructor field, including programInfo and
 * searchAction; searchAction is also handed to the SearchResult constructor.
 */
data class ShowSearchResult(
    val title: String,
    val subtitle: String?,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val progress: Float?,
    val imageUrl: Uri?,
    val channelTitle: String?,
    val channelLogoUri: String?,
    val isAvailable: Boolean,
    val programInfo: ProgramInfo,
    val runsNow: Boolean,
    val date: String?,
    val recordingState: RecordingActionState,
    val cid: String?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
