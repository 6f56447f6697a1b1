/*
 * Shows a bottom sheet listing the purchase or rental options for a VOD item. newInstance stores
 * the option list and the VodType's serialized value in the fragment arguments. onViewCreated
 * inflates one row per option into the options container and retitles the sheet for TVOD. Tapping
 * a row passes that row's OrderOptionViewState to the listener and closes the sheet. The listener
 * is held only in a field and is cleared on dismiss.
 */
package ui.vod.orderflow

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import mg.telma.tvplay.R

class VodOrderOptionsDialog : BottomSheetDialogFragment() {

    interface OptionSelectionListener {
        fun onOptionSelected(orderOptionViewState: OrderOptionViewState)
    }

    /**
     * Assigned by the host after creation; nulled in onDismiss.
     */
    var listener: OptionSelectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing list adds no rows, and an empty list leaves the container empty.
            val orderOptionViewStates = it.getParcelableArrayList<OrderOptionViewState>(ARGS_ORDER_OPTIONS)
            orderOptionViewStates?.let(this::addOptionViews)
        }

        // Uses .let rather than ?.let, so a null from missing arguments still reaches
        // VodType.fromSerialized; getInt gives 0 for an absent key.
        arguments?.getInt(ARGS_VOD_TYPE).let { vodTypeOrdinal ->
            if (VodType.fromSerialized(vodTypeOrdinal) == VodType.TVOD) {
                // Only TVOD changes the title; other types keep the layout's default text.
                requireView().findViewById<TextView>(ResourceIds.purchaseTitle).setText(R.string.renting_options)
            }
        }
    }

    private fun addOptionViews(orderOptions: List<OrderOptionViewState>) {
        // Each row is inflated against the container for its layout params but not attached, then
        // added explicitly below.
        orderOptions.forEach { optionViewState ->
            val optionView = layoutInflater
                .inflate(R.layout.vod_purchase_option, requireView().findViewById(ResourceIds.optionsContainer), false) as ConstraintLayout

            optionView.findViewById<TextView>(ResourceIds.qualityText).text = optionViewState.quality.name
            optionView.findViewById<TextView>(ResourceIds.confirmationPrice).text = optionViewState.price
            // The lambda captures this row's optionViewState, so each tap reports the option that
            // row shows.
            optionView.setOnClickListener {
                listener?.onOptionSelected(optionViewState)
                dismiss()
            }

            // Rows are appended in list order, looking up the container again for each option.
            requireView().findViewById<LinearLayout>(ResourceIds.optionsContainer).addView(optionView)
        }
    }

    companion object {
        val TAG = VodOrderOptionsDialog::class.java.simpleName

        private const val ARGS_ORDER_OPTIONS = "ARGS_ORDER_OPTIONS"
        private const val ARGS_VOD_TYPE = "ARGS_VOD_TYPE"

        fun newInstance(orderOptionViewStates: List<OrderOptionViewState>, vodType: VodType): VodOrderOptionsDialog {
            return VodOrderOptionsDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList takes that type.
                    putParcelableArrayList(ARGS_ORDER_OPTIONS, ArrayList(orderOptionViewStates))
                    // Stored as VodType.serialized and decoded with VodType.fromSerialized in
                    // onViewCreated.
                    putInt(ARGS_VOD_TYPE, vodType.serialized)
                }
            }
        }
    }
}
