package com.lanvonex.android.coremodule.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Delegates to the view with id [res] in this ViewHolder's item view, found on first use.
 */
fun <T : View> RecyclerView.ViewHolder.bindViewHolderView(@IdRes res: Int): Lazy<T> = bindView(res)

/**
 * Delegates to the view with id [resource] in this Fragment's view, released when the view is destroyed.
 */
fun <T : View> Fragment.bindFragmentView(@IdRes resource: Int): Lazy<T> = bindView(resource)
