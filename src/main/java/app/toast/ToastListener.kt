/*
 * Single-method functional interface, so a lambda can receive the Toast through onToast.
 */
package app.toast

import android.widget.Toast

fun interface ToastListener {

    fun onToast(toast: Toast)
}
