/*
 * Declares an application type built from an Android Context, exposing a setLabel method that
 * takes a string.
 */
package app.host

import android.content.Context

class AppState(context: Context) {
    companion object

    fun setLabel(label: String) {
    }
}
