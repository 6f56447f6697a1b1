package app.jalnenix.ui

import app.mvp.BasePresenter
import androidx.mediarouter.media.MediaRouter

class DevicePresenter : BasePresenter<DevicePresenter.DeviceView>() {

    private var selectedDevice: MediaRouter.g_3? = null
    private var listener: DeviceViewHolder.OnDeviceSelectedListener? = null

    interface DeviceView {
        fun showDescription(desc: String)
        fun showIcon()
        fun showName(name: String)
    }

    fun bindDevice(device: MediaRouter.g_3?) {
        if (view == null || device == null) {
            return
        }
        selectedDevice = device
        val deviceName = device.h()
        val description = device.c()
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
