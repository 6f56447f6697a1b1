/*
 * Keeps the route bound to one list row, pushes its name, optional description and icon to the
 * attached DeviceView, and on selectDevice passes that route to the listener set through
 * setListener.
 */
package app.jalnenix.ui

import app.mvp.BasePresenter
import androidx.mediarouter.media.MediaRouter

class DevicePresenter : BasePresenter<DevicePresenter.DeviceView>() {

    private var selectedDevice: MediaRouter.RouteInfo? = null
    private var listener: DeviceViewHolder.OnDeviceSelectedListener? = null

    interface DeviceView {
        fun showDescription(desc: String)
        fun showIcon()
        fun showName(name: String)
    }

    fun bindDevice(device: MediaRouter.RouteInfo?) {
        // Without an attached view the new route is not stored either, so selectDevice keeps
        // reporting the previously bound route, if there was one.
        if (view == null || device == null) {
            return
        }
        selectedDevice = device
        val deviceName = device.name
        val description = device.description
        view?.showName(deviceName)
        if (!description.isNullOrEmpty()) {
            view?.showDescription(description)
        }
        view?.showIcon()
    }

    fun selectDevice(){
        if (selectedDevice == null || listener == null){
            return
        }
        listener!!.onDeviceSelected(selectedDevice!!)
    }

    fun setListener(listener: DeviceViewHolder.OnDeviceSelectedListener?) {
        this.listener = listener
    }
}
