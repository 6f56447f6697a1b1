package app.vod.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import mg.telma.tvplay.R

internal class VodContentOrderOptionsDialog : BottomSheetDialogFragment(), OrderView {

    var listener: OptionListener? = null

    private val presenter = OrderPresenter(this)

    private val seasonOptionsLayout: ViewGroup get() = requireView().findViewById(R.id.seasonOptionsLayout)
    private val seasonSubtitle: TextView get() = requireView().findViewById(R.id.seasonSubtitle)
    private val subtitle: TextView get() = requireView().findViewById(R.id.subtitle)
    private val View.purchaseButton: TextView get() = findViewById(R.id.purchaseButton)

    interface OptionListener {
        fun onOptionSelected(option: ContentOrderOptionViewState)
    }

    override fun showSeasonOption(contentOrderOptionViewState: ContentOrderOptionViewState, currentSeasonNumber: Int) {
        val itemView = layoutInflater.inflate(R.layout.vod_content_order_option, seasonOptionsLayout, false) as ConstraintLayout
        itemView.purchaseButton.text = getString(R.string.vod_series_detail_buy_season_label, currentSeasonNumber) +
                " (" + getString(R.string.shop_from, contentOrderOptionViewState.contentOrderPrice) + ")"

        bindOptionClick(contentOrderOptionViewState, itemView)
        seasonOptionsLayout.addView(itemView)
    }

    override fun showEpisodeOption(contentOrderOptionViewState: ContentOrderOptionViewState) {
        val itemView = layoutInflater.inflate(R.layout.vod_content_order_option, seasonOptionsLayout, false) as ConstraintLayout
        itemView.purchaseButton.text = getString(R.string.buy_episode_label) +
                " (" + getString(R.string.shop_from, contentOrderOptionViewState.contentOrderPrice) + ")"

        bindOptionClick(contentOrderOptionViewState, itemView)
        seasonOptionsLayout.addView(itemView)
    }

    override fun showEpisodeInfo(episodeNumberText: String, episodeTitle: String) {
        seasonSubtitle.text = "$episodeNumberText  -  $episodeTitle"
    }

    override fun showSeasonTitle(seasonTitle: String) {
        subtitle.text = seasonTitle
    }

    private fun bindOptionClick(
        contentOrderOptionViewState: ContentOrderOptionViewState,
        itemView: ConstraintLayout) {

        when {
            contentOrderOptionViewState.ordered -> {
                itemView.findViewById<TextView>(R.id.purchaseButton).setTextColor(ColorUtils.getColor(requireNotNull(context), R.color.nuance70))
            }

            else -> {
                itemView.setOnClickListener {
                    listener?.onOptionSelected(contentOrderOptionViewState)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_content_purchase_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val options = arguments?.getParcelable<ContentOrderViewState>(CONTENT_ORDER_OPTIONS)
        options?.let(presenter::render)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    companion object VodOptionsCompanion {
        fun newInstance(contentOrderOptionViewState: ContentOrderViewState): VodContentOrderOptionsDialog {
            val dialog = VodContentOrderOptionsDialog()
            val bundle = Bundle()

            bundle.putParcelable(CONTENT_ORDER_OPTIONS, contentOrderOptionViewState)
            dialog.arguments = bundle
            return dialog
        }

        val TAG: String = VodContentOrderOptionsDialog::class.java.simpleName
        private const val CONTENT_ORDER_OPTIONS = "CONTENT_ORDER_OPTIONS"
    }
}
