/*
 * Forwards connectivity broadcasts to the listener it was built with. For each CONNECTIVITY_ACTION
 * intent it reads the active network from the system ConnectivityManager and hands it on, which is
 * null when no network is active; other actions are ignored.
 */
package app.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectivityReceiver(private val listener: ConnectivityListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        listener.updateNetworkInfo(connectivityManager.activeNetworkInfo)
    }

    interface ConnectivityListener {
        fun updateNetworkInfo(info: NetworkInfo?)
    }
}
