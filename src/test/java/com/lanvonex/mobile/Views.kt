package com.lanvonex.mobile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The texts shown under [view], in layout order. */
fun texts(view: View?): List<String> = when {
    view == null || !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first shown view under [view] that [matches]. */
fun findView(view: View?, matches: (View) -> Boolean): View? = when {
    view == null || !view.isShown -> null
    matches(view) -> view
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findView(view.getChildAt(it), matches) }.firstOrNull()
    else -> null
}

/** The view that shows [text] under [root], or its nearest parent that handles clicks. */
fun clickableShowing(root: View?, text: String): View? {
    var view = findView(root) { it is TextView && it.text.toString() == text }
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    return view
}

/** The fragments of [manager] and, in turn, of their children. */
fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
