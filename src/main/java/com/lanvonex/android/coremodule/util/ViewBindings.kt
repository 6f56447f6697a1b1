package com.lanvonex.android.coremodule.util

import android.view.View
import androidx.annotation.BoolRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Use it to delegate reference of [android.view.View] found by its id in a [View],
 * [androidx.fragment.app.Fragment] or [RecyclerView.ViewHolder]'s item view.
 *
 * It is [LazyThreadSafetyMode.NONE], so the delegates are not thread-safe.
 */
fun Fragment.bindBool(@BoolRes resource: Int) = lazy(NONE) {
    resources.getBoolean(resource)
}

fun <T : View> View.bindView(@IdRes res: Int) = lazy(NONE) {
    findViewById<T>(res)
}

fun <T : View> Fragment.bindView(
    @IdRes resource: Int
): Lazy<T> {
    return BindViewDelegate({
        requireView().findViewById<T>(resource)
    }, {
        viewLifecycleOwner.lifecycle
    })
}

fun <T : View> RecyclerView.ViewHolder.bindView(
    @IdRes res: Int
): Lazy<T> {
    return lazy(NONE) {
        itemView.findViewById<T>(res)
    }
}
