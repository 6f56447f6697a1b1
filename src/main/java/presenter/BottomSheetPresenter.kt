/*
 * Holds the content the recording sheet is about and shows its header whenever a view is attached
 * or that content is set. Both paths call showHeader, so the data and the view may arrive in
 * either order. Clicks are routed by the concrete type of the data passed in, and other types are
 * ignored. Nothing happens while no view is attached.
 */
package presenter

import app.mvp.BasePresenter
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetView
import recording2.RecordingMenuState.RecordingAction
import javax.inject.Inject

/**
 * Drives the recording bottom sheet: shows the header of the content it was opened for and hands
 * the chosen action, together with that content, back to the view.
 */
class BottomSheetPresenter @Inject constructor() : BasePresenter<RecordingBottomSheetView>() {

    var actionItems: List<RecordingAction> = emptyList()

    var bottomSheetData: BottomSheetData? = null
        set(value) {
            field = value
            view?.let { showHeader(it, value) }
        }

    override fun setView(view: RecordingBottomSheetView) {
        super.setView(view)
        showHeader(view, bottomSheetData)
    }

    fun onActionItemSelected(bottomSheetData: BottomSheetData?, bottomSheetActionItem: RecordingAction) {
        val view = view ?: return
        // Only program and episode data forward the chosen action. Any other type, or null, drops
        // the click.
        when (bottomSheetData) {
            is ProgramBottomSheetData -> view.onProgramActionSelected(bottomSheetData, bottomSheetActionItem)
            is EpisodeBottomSheetData -> view.onEpisodeActionSelected(bottomSheetData, bottomSheetActionItem)
            else -> Unit
        }
    }

    /**
     * The sheet's footer entry: it leaves the sheet by opening the content it was shown for.
     */
    fun onCloseClicked(bottomSheetData: BottomSheetData?) {
        val view = view ?: return
        // AVOD data opens its video and episode data requests the recording of its programId on
        // cid. Program data does nothing here.
        when (bottomSheetData) {
            is AvodBottomSheetData -> view.onAvodSelected(bottomSheetData.avodTeaser.avodVideo)
            is EpisodeBottomSheetData -> with(bottomSheetData.episodeViewState) {
                view.onRecordingRequested(programId, cid)
            }
            else -> Unit
        }
    }

    /**
     * Each part shows only when it is non-null and non-empty, and is hidden otherwise. This way a
     * header left from earlier data never stays on screen.
     */
    private fun showHeader(view: RecordingBottomSheetView, bottomSheetData: BottomSheetData?) {
        val title = bottomSheetData?.title
        if (title.isNullOrEmpty()) view.hideTitle() else view.showTitle(title)

        val episodeTitle = bottomSheetData?.episodeTitle
        if (episodeTitle.isNullOrEmpty()) view.hideSubtitle() else view.showEpisodeTitle(episodeTitle)

        val channelLogo = bottomSheetData?.channelLogo
        if (channelLogo.isNullOrEmpty()) view.hideChannelLogo() else view.showChannelLogo(channelLogo)
    }
}
