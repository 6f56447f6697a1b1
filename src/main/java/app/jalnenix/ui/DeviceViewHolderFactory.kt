/*
 * Builds device list rows from the injected provider and gives each new holder the listener stored
 * here at that moment, so setListener only affects holders created afterwards.
 */
package app.jalnenix.ui

import recycler.ViewHolderFactory
import androidx.mediarouter.media.MediaRouter

class DeviceViewHolderFactory(
        private val viewHolderProvider: javax.inject.Provider<DeviceViewHolder>): ViewHolderFactory<MediaRouter.RouteInfo, DeviceViewHolder>(viewHolderProvider) {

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
