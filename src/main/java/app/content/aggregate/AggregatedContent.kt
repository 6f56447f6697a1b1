/*
 * Base for aggregated items: each is unavailable, available with an optional Term, or available
 * after buying a named package.
 */
package app.content.aggregate

import com.lanvonex.core.model.Term

sealed class AggregatedContent(open val availability: Availability) {
    sealed class Availability {
        object Unavailable : Availability()
        data class Available(val term: Term? = null) : Availability()
        data class WithPurchase(val packageName: String) : Availability()
    }
}
