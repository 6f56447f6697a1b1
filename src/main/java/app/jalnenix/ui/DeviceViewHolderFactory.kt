package app.jalnenix.ui

import recycler.ViewHolderFactory
import v0.g_2

class DeviceViewHolderFactory(
        private val viewHolderProvider: sl.a_2<DeviceViewHolder>): ViewHolderFactory<g_2.g_3, DeviceViewHolder>(viewHolderProvider) {

    private var listener: DeviceViewHolder.OnDeviceSelectedListener? = null

    override val viewHolder: DeviceViewHolder
    get(){
        val holder = viewHolderProvider.get()
        holder.attachListener(listener)
        return holder
    }

    fun setListener(listener: DeviceViewHolder.OnDeviceSelectedListener?) {
        this.listener = listener
    }

}
