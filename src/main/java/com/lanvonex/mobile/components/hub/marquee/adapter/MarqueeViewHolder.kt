/*
 * Base for the marquee holders. Its secondary constructor inflates the holder's layout into the
 * parent without attaching it. It keeps the listener the adapter sets and clears, and resolves the
 * tracking object for the holder's current position.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.teaser.model.TrackingObjectByIndex
import com.lanvonex.core.tracking.Tracking
import ui.action.TeaserClickListener

abstract class MarqueeViewHolder(
    itemView: View,
    private val collectionTrackingProvider: TrackingObjectByIndex
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Recomputed on each read from adapterPosition, so a click reports the position the item holds
     * at that moment.
     */
    val trackingObject: Tracking.TrackingObject
        get() = collectionTrackingProvider.getTrackingObject(adapterPosition)

    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int, collectionTrackingProvider: TrackingObjectByIndex) : this(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false),
        collectionTrackingProvider
    )

    abstract fun recycle()

    var listener: TeaserClickListener? = null
}
