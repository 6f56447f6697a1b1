/*
 * Combines the refresh, detail-tracking and series callback contracts with launchWatchIntent;
 * DetailsActivity implements all of them.
 */
package com.lanvonex.mobile.components.detail

import app.base.Refreshable
import com.lanvonex.core.component.hub.series.DalnoVikCallback
import com.lanvonex.core.model.watchintent.WatchIntentParams
import app.details.DetailTrackingListener

interface DetailsActivityView : Refreshable, DetailTrackingListener, DalnoVikCallback {
    fun launchWatchIntent(watchIntentParams: WatchIntentParams)
}
