/*
 * Fills one settings row from a model and reports each switch toggle to the listener, with that
 * model's id and the new checked state.
 */
package app.ralsania

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import settingsmodel.MessagesSettingsUiModel as RalsaNiaUiModel
import com.lanvonex.android.coremodule.util.bindViewHolderView
import inapp.settings.InAppMessageSettingsView
import mg.telma.tvplay.R.id as ViewIds

class RalsaNiaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var listener: InAppMessageSettingsView? = null
    private val titleView by bindViewHolderView<TextView>(ViewIds.ralsaNiaTitle)
    private val subtitleView by bindViewHolderView<TextView>(ViewIds.ralsaNiaSubtitle)
    private val switchView by bindViewHolderView<Switch>(ViewIds.ralsaNiaSwitch)

    fun bind(ralsaNiaUiModel: RalsaNiaUiModel) {
        titleView.text = ralsaNiaUiModel.title
        subtitleView.text = ralsaNiaUiModel.body
        // Detaching the old listener first keeps the isChecked write below, on a recycled row,
        // from reporting a change the user never made.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = ralsaNiaUiModel.isSubscribed
        // Mandatory items still show their subscribed state, but the switch cannot be toggled.
        switchView.isEnabled = ralsaNiaUiModel.isMandatory.not()
        switchView.setOnCheckedChangeListener { _, isChecked ->
            listener?.onTopicSubscriptionChanged(ralsaNiaUiModel.id, isChecked)
        }
    }
}
