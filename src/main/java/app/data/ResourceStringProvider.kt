/*
 * Wraps Android Resources for plain and plural strings, where quantity selects the plural form and
 * formatArgs fill its placeholders.
 */
package app.data

import android.content.res.Resources

class ResourceStringProvider(private val resources: Resources) {
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return resources.getQuantityString(id, quantity, *formatArgs)
    }

    fun getString(id: Int): String {
        return resources.getString(id)
    }
}
