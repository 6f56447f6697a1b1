/*
 * Binds one RalsaNiaUiModel into a row's title, subtitle and switch, and reports switch toggles
 * with the model's id to the listener the adapter sets.
 */
package app.ralsania

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ralsania.model.RalsaNiaUiModel
import com.lanvonex.android.coremodule.util.bindViewHolderView
import inapp.settings.InAppMessageSettingsView
import app.base.ViewIds

class RalsaNiaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var listener: InAppMessageSettingsView? = null
    private val titleView by bindViewHolderView<TextView>(ViewIds.ralsaNiaTitle)
    private val subtitleView by bindViewHolderView<TextView>(ViewIds.ralsaNiaSubtitle)
    private val switchView by bindViewHolderView<Switch>(ViewIds.ralsaNiaSwitch)

    fun bind(ralsaNiaUiModel: RalsaNiaUiModel) {
        titleView.text = ralsaNiaUiModel.title
        subtitleView.text = ralsaNiaUiModel.subtitle
        switchView.isChecked = ralsaNiaUiModel.checked
        // The switch is enabled exactly when the model's disabled flag is false.
        switchView.isEnabled = ralsaNiaUiModel.disabled.not()
        // The lambda reads listener when the switch changes, not at bind time, and carries the id
        // of the model bound here. Each bind sets a new lambda, which replaces the one left on a
        // recycled holder.
        switchView.setOnCheckedChangeListener { _, isChecked ->
            listener?.onTopicSubscriptionChanged(ralsaNiaUiModel.id, isChecked)
        }
    }
}
