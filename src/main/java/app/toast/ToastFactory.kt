package app.toast

import android.widget.Toast

/**
 * Factory interface for creating different types of [Toast] instances.
 */
interface ToastFactory {

    /**
     * Creates a toast with a given string resource ID, duration, and optional icon.
     *
     * @param resId The string resource ID.
     * @param duration The duration for which the toast will be visible.
     *                 Can be [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
     * @param extra Additional format arguments for the string resource.
     * @return A new [Toast] instance.
     */
    fun makeToast(resId: Int, duration: Int, withIcon: Boolean, vararg extra: String?): Toast?

    /**
     * Creates a toast with a given [CharSequence], and duration.
     *
     * @param text The text to display in the toast.
     * @param duration The duration for which the toast will be visible.
     *                 Can be [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG].
     * @return A new [Toast] instance.
     */
    fun makeText2(text: CharSequence, duration: Int): Toast?

    /**
     * Creates a toast with a given string resource ID and duration.
     *
     * @param resId The string resource ID.
     * @param duration The duration for which the toast will be visible.
     * @return A new [Toast] instance.
     */
    fun makeResToast(resId: Int, duration: Int): Toast?
}
