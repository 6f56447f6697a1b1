package com.lanvonex.mobile.views

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.TooltipCompat

/**
 * Binds the player's control buttons: the icon font they show and the reason a disabled one gives
 * on long click.
 */
object ButtonViewHelper {

    fun bindState(button: View, label: String?) {
        TooltipCompat.setTooltipText(button, label)
    }

    fun setIconFont(button: TextView, @StringRes iconFont: Int) {
        button.setText(iconFont)
    }
}
