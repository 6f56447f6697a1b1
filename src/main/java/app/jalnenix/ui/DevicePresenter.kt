package app.jalnenix.ui

import recycler.BasePresenter
import v0.g_2

class DevicePresenter : BasePresenter<DevicePresenter.DeviceView>() {

    private var selectedDevice: g_2.g_3? = null
    private var listener: DeviceViewHolder.OnDeviceSelectedListener? = null

    interface DeviceView {
        fun showDescription(desc: String)
        fun showIcon()
        fun showName(name: String)
    }

    fun bindDevice(device: g_2.g_3?) {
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
