/*
 * Shows a bottom sheet asking the user to confirm one VOD order. newInstance puts an
 * OrderConfirmationViewState into the fragment arguments; onViewCreated reads it back to fill the
 * title, price, disclaimer and confirm button. A confirm tap hands the chosen OrderOptionViewState
 * to the listener and closes the sheet. The listener is kept only in a field, not in the
 * arguments, so the host assigns it after creating the dialog, and onDismiss clears it.
 */
package ui.vod.orderflow

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.base.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import mg.telma.tvplay.R

class VodOrderConfirmationDialog : BottomSheetDialogFragment() {

    interface OrderConfirmationListener {
        fun onOrderConfirmed(orderOptionViewState: OrderOptionViewState)
    }

    /**
     * Assigned by the host; nulled in onDismiss so a closed dialog no longer calls back.
     */
    var listener: OrderConfirmationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_confirmation_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the parcelled state are missing, nothing is filled in and the button
        // gets no click handler.
        arguments?.let {
            val orderConfirmationViewState = it.getParcelable<OrderConfirmationViewState>(ARGS_VIEW_STATE)

            orderConfirmationViewState?.let { viewState ->
                requireView().findViewById<TextView>(ResourceIds.orderConfirmationTitle).text = viewState.title
                requireView().findViewById<TextView>(ResourceIds.confirmationPrice).text = viewState.orderOptionViewState.price
                requireView().findViewById<TextView>(ResourceIds.disclaimerText).text = viewState.disclaimer
                // A null disclaimer hides the view; otherwise it shows the text set just above.
                requireView().findViewById<TextView>(ResourceIds.disclaimerText).visibility = if (viewState.disclaimer == null) View.GONE else View.VISIBLE

                // EST orders use the buy_in string and every other VodType uses rent_in; both are
                // formatted with the quality enum's name.
                requireView().findViewById<Button>(ResourceIds.confirmPurchaseButton).text =
                    if (viewState.orderOptionViewState.vodType == VodType.EST) {
                        getString(R.string.buy_in, viewState.orderOptionViewState.quality.name)
                    } else {
                        getString(R.string.rent_in, viewState.orderOptionViewState.quality.name)
                    }

                requireView().findViewById<Button>(ResourceIds.confirmPurchaseButton).setOnClickListener {
                    // The listener is notified before dismiss(), which leads to onDismiss clearing
                    // it.
                    listener?.onOrderConfirmed(viewState.orderOptionViewState)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Simple class name, usable as the fragment tag when the dialog is shown.
         */
        val TAG = VodOrderConfirmationDialog::class.java.simpleName

        /**
         * Bundle key shared by newInstance and onViewCreated.
         */
        private const val ARGS_VIEW_STATE = "ARGS_VIEW_STATE"

        /**
         * Passes state through arguments, which the framework restores with the fragment, instead
         * of a constructor parameter.
         */
        fun newInstance(orderConfirmationViewState: OrderConfirmationViewState): VodOrderConfirmationDialog {
            return VodOrderConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_VIEW_STATE, orderConfirmationViewState)
                }
            }
        }
    }
}
