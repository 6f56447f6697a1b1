/*
 * Shows a bottom sheet dialog of recording actions and forwards the user's choice to a listener.
 * The action list comes from the fragment arguments and is written to saved state. The
 * BottomSheetData is set through show and handed, with the actions, to the injected
 * BottomSheetPresenter. The presenter drives the title, subtitle, logo and loading display through
 * the view methods and reports the chosen action back. This fragment passes that choice to the
 * listener and then dismisses itself.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.base.BaseActivity
import recording2.RecordingMenuState.RecordingAction as BottomSheetActionItem
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem
import java.io.Serializable
import javax.inject.Inject
import mg.telma.tvplay.R
import presenter.BottomSheetPresenter

class RecordingBottomSheetFragment : BottomSheetDialogFragment(), RecordingBottomSheetView {

    /**
     * Injected in onAttach, before setupDialog and populateDialog use it.
     */
    @Inject
    lateinit var bottomSheetPresenter: BottomSheetPresenter
    /**
     * Set to null in onDismiss, so no callbacks reach it after the sheet closes.
     */
    private var listener: RecordingBottomSheetListener? = null

    /**
     * Set only by show(fragmentManager, data) and not written to the saved state.
     */
    private var bottomSheetData: BottomSheetData? = null

    private var dialog: Dialog? = null

    private var actionItems: List<BottomSheetActionItem> = emptyList()

    /**
     * Inflates the layout, attaches the presenter, expands the sheet fully through its
     * BottomSheetBehavior, and then fills the rows.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.dialog = dialog
        val contentView = View.inflate(context, R.layout.fragment_bottom_sheet, null)
        this.dialog?.setContentView(contentView)
        bottomSheetPresenter.attachView(this)
        // The content view's parent is the sheet container, and its CoordinatorLayout params carry
        // the behavior that is expanded here.
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>?
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        populateDialog(this.dialog)
    }

    /**
     * Clearing the container first keeps rows from repeating if the dialog is filled again. The
     * presenter receives the same actions and data that the rows show, so a selection is resolved
     * against them.
     */
    private fun populateDialog(dialog: Dialog?) {
        dialog?.apply {
            findViewById<LinearLayout>(R.id.list_container).removeAllViews()
            bottomSheetPresenter.actionItems = actionItems
            bottomSheetPresenter.bottomSheetData = this@RecordingBottomSheetFragment.bottomSheetData
            actionItems.forEach { bottomSheetActionItem ->
                val bottomSheetItem = BottomSheetItem(context).apply {
                    setBottomSheetActionItem(bottomSheetActionItem)
                    setOnClickListener { onActionItemClicked(bottomSheetActionItem) }
                }
                findViewById<LinearLayout>(R.id.list_container).addView(bottomSheetItem)
            }
            // A tap on the no_results view is reported to the presenter as closing the sheet,
            // along with the current data.
            findViewById<TextView>(R.id.no_results).setOnClickListener { view ->
                onCloseClicked()
            }
        }
    }

    /**
     * Passes the current sheet data together with the tapped action, so the presenter can tell
     * program, episode or other data apart.
     */
    private fun onActionItemClicked(bottomSheetActionItem: BottomSheetActionItem) {
        bottomSheetPresenter.onActionItemSelected(
            bottomSheetData,
            bottomSheetActionItem
        )
    }

    private fun onCloseClicked() {
        bottomSheetPresenter.onCloseClicked(bottomSheetData)
    }

    override fun showTitle(title: String) {
        dialog?.findViewById<TextView>(R.id.title)?.text = title
        dialog?.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        dialog?.findViewById<TextView>(R.id.title)?.visibility = View.GONE
    }

    override fun showEpisodeTitle(episodeTitle: String) {
        dialog?.findViewById<TextView>(R.id.subtitle)?.text = episodeTitle
        dialog?.findViewById<TextView>(R.id.subtitle)?.visibility = View.VISIBLE
    }

    override fun hideSubtitle() {
        dialog?.findViewById<TextView>(R.id.subtitle)?.visibility = View.GONE
    }

    override fun showChannelLogo(channelLogoString: String) {
        dialog?.findViewById<SimpleDraweeView>(R.id.channel_logo)?.visibility = View.VISIBLE
        dialog?.findViewById<SimpleDraweeView>(R.id.channel_logo)?.setImageURI(channelLogoString)
    }

    override fun hideChannelLogo() {
        dialog?.findViewById<SimpleDraweeView>(R.id.channel_logo)?.visibility = View.INVISIBLE
    }

    override fun showLoadingIndicator() {
        dialog?.findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        dialog?.findViewById<View>(R.id.loading)?.visibility = View.GONE
    }

    /**
     * Each presenter result goes to the listener if one is set, and then the sheet dismisses
     * itself. onDismiss then detaches the presenter and drops the listener.
     */
    override fun onRecordingRequested(programId: Long, cid: String) {
        listener?.run {
            onRecordingRequested(programId, cid)
        }
        dismiss()
    }

    override fun onProgramActionSelected(
        programBottomSheetData: ProgramBottomSheetData,
        bottomSheetActionItem: BottomSheetActionItem
    ) {
        listener?.run {
            onProgramActionSelected(bottomSheetActionItem, programBottomSheetData)
        }
        dismiss()
    }

    override fun onEpisodeActionSelected(
        episodeBottomSheetData: EpisodeBottomSheetData,
        bottomSheetActionItem: BottomSheetActionItem
    ) {
        listener?.run {
            onEpisodeActionSelected(bottomSheetActionItem, episodeBottomSheetData)
        }
        dismiss()
    }

    override fun onAvodSelected(avodVideo: AvodVideo) {
        listener?.run {
            onAvodSelected(avodVideo)
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).appComponent.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetPresenter.detachView()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved list is restored first, but a non-null arguments bundle replaces it. For
        // fragments built by newInstance, the list from the arguments is the one used.
        savedInstanceState?.takeIf { it.containsKey(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY) }?.let {
            actionItems = it.getSerializable(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY)
                    as List<BottomSheetActionItem>
        }
        arguments?.let {
            actionItems = it.getSerializable(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY)
                    as List<BottomSheetActionItem>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current actions under the same key that onCreate reads back.
        outState.putSerializable(
            RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY,
            actionItems as Serializable
        )
    }

    fun setListener(listener: RecordingBottomSheetListener?) {
        this.listener = listener
    }

    /**
     * The data must be set before show, because setupDialog hands it to the presenter when the
     * dialog is built.
     */
    fun show(fragmentManager: FragmentManager, bottomSheetData: BottomSheetData?) {
        this.bottomSheetData = bottomSheetData
        show(fragmentManager, TAG)
    }

    companion object {
        /**
         * Exposes the tag that show uses, so callers can find this fragment in the
         * FragmentManager.
         */
        fun getTag() = TAG

        private val TAG = RecordingBottomSheetFragment::class.java.simpleName
        private const val RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY = "recordingBottomSheetVariantList"

        fun newInstance(bottomSheetActionItemList: List<BottomSheetActionItem>): RecordingBottomSheetFragment {
            val recordingBottomSheetFragment = RecordingBottomSheetFragment()
            val args =
                Bundle()
            // The actions are kept in the arguments bundle so that they survive recreation of the
            // fragment.
            args.putSerializable(
                RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY,
                bottomSheetActionItemList as Serializable
            )
            recordingBottomSheetFragment.setArguments(args)
            return recordingBottomSheetFragment
        }
    }
}
