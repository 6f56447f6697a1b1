/*
 * Counts Google Play services as available only when GoogleApiAvailability reports
 * ConnectionResult.SUCCESS for the context; every other status counts as unavailable.
 */
package com.lanvonex.android.coremodule.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability
) {
    fun isAvailable(): Boolean =
        googleApiAvailability.isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS
}
