/*
 * Fetches the CastComponent exposed by an application that implements CastComponentProvider.
 */
package app.cast2

import android.content.Context
import app.cast3.CastComponent
import app.cast3.CastComponentProvider

object JalnenixComponentProvider {
    fun getComponent(context: Context?): CastComponent {
        val component = (context?.applicationContext as? CastComponentProvider)?.getCastComponent()
        // Throws IllegalArgumentException on a null context, a non-provider application or a null
        // component.
        return requireNotNull(component) { "Easy Cast Component is not available !" }
    }
}
