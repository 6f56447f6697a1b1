/*
 * Implements one row of the device list. The holder inflates the device item layout and attaches
 * itself as the presenter's view. Each bind is forwarded to the presenter, which calls back into
 * showName, showDescription and showIcon to fill the three lazily bound views. A tap on the item
 * container asks the presenter to report its route, and attachListener passes the selection
 * listener through to the presenter.
 */
package app.jalnenix.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import recycler.ItemViewHolder
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import mg.telma.tvplay.R.drawable as CastDrawables
import mg.telma.tvplay.R.id as CastIds
import mg.telma.tvplay.R.layout as CastLayouts
import com.lanvonex.android.coremodule.util.bindViewHolderView
import androidx.mediarouter.media.MediaRouter

class DeviceViewHolder(private val context: Context,
                       private val presenter: DevicePresenter) : ItemViewHolder<MediaRouter.RouteInfo>(CastLayouts.item_jalnenix_device, context, presenter), DevicePresenter.DeviceView {

    private val nameView: TextView by bindViewHolderView(CastIds.jalnenix_device_name)
    private val descriptionView: TextView by bindViewHolderView(CastIds.jalnenix_device_description)
    private val iconView: ImageView by bindViewHolderView(CastIds.jalnenix_device_icon)

    /**
     * Attaching in init means the view exists before the first bind, so bindDevice does not return
     * early for lack of a view.
     */
    init {
        presenter.attachView(this)
        itemView.findViewById<View>(CastIds.jalnenix_device_item).setOnClickListener {presenter.selectDevice()}
    }

    override fun showDescription(description: String) {
        descriptionView.text = description
    }

    override fun showIcon() {
        iconView.setImageDrawable(
                VectorDrawableCompat.create(context.resources, CastDrawables.ic_cast_device, context.theme));
    }

    override fun showName(name: String) {
        nameView.text = name
    }

    override fun bind(t: MediaRouter.RouteInfo?) {
        presenter.bindDevice(t)
    }

    /**
     * The dialog fragment implements this, so a tapped row reaches its onDeviceSelected.
     */
    interface OnDeviceSelectedListener {
        fun onDeviceSelected(routeInfo: MediaRouter.RouteInfo)
    }

    fun attachListener(listener: OnDeviceSelectedListener?) {
        presenter.setListener(listener)
    }
}
