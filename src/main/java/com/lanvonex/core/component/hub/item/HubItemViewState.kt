/*
 * Sealed base for hub items; itemId returns id as overridden by each subclass.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcelable

sealed class HubItemViewState(
    open val id: String
) : Parcelable {

    val itemId: String
        get() = id
}
