/*
 * Builds ExoPlayer data source factories that share one bandwidth meter and one user agent string.
 * createDataSourceFactory wraps the HTTP factory from createHttpDataSourceFactory, so both paths
 * report transfers to the shared meter and to an optional caller listener.
 */
package com.lanvonex.core.player

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Provider for data source factories which are used to read data from network or disk.
 */
class DataSourceFactoryProvider(private val context: Context) {

    /**
     * Built lazily on first use and then reused for every factory this provider creates.
     */
    private val userAgent: String by lazy {
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // If package info cannot be found, the version part of the user agent becomes "?".
            null
        }
        "Vidplay/${packageInfo?.versionName ?: "?"} (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.13.3"
    }

    /**
     * One meter per provider, fed by every HTTP factory it creates.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Returns a [DefaultDataSourceFactory].
     *
     * @param listener An optional listener.
     */
    fun createDataSourceFactory(listener: TransferListener? = null): DataSource.Factory {
        return DefaultDataSourceFactory(context, createHttpDataSourceFactory(listener))
    }

    /**
     * Returns a [DefaultHttpDataSource.Factory].
     *
     * @param listener An optional listener.
     */
    fun createHttpDataSourceFactory(listener: TransferListener? = null): HttpDataSource.Factory {
        // Joins the bandwidth meter and, when given, the caller's listener into one listener, so a
        // null listener leaves only the meter.
        val multiTransferListener = MultiTransferListener().apply {
            addListener(bandwidthMeter)
            listener?.let { addListener(it) }
        }
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(multiTransferListener)
    }
}
