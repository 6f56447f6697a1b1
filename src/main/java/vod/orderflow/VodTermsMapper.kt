/*
 * Converts term catalogs into order-option view states, and maps a chosen option back to its
 * purchase token. Terms whose quality is null or UNKNOWN are dropped when options are built, and a
 * missing catalog list or catalog gives an empty list.
 */
package vod.orderflow

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType
import kotlin.Pair

/**
 * Reads only the EST catalog and passes the Pair's second value into every state; for example, EST
 * terms with qualities UNKNOWN, null and one known value give one state.
 */
fun Pair<List<TermsCatalog>?, Boolean>.buildOptionStates(isDiscount: Boolean): List<ContentOrderOptionViewState> {
    val catalogs = first
    val tvodCatalog = catalogs?.find { it.vodType == VodType.EST }
    val tvodOptions = tvodCatalog?.terms?.mapNotNull { term ->
        if (term.quality === VodQuality.UNKNOWN || term.quality == null) return@mapNotNull null
        ContentOrderOptionViewState(term.price.orEmpty(), second, isDiscount, term.quality)
    }
    return tvodOptions.orEmpty()
}

/**
 * Returns the token of the first term, in the catalog of the option's vodType, whose price,
 * quality and vodType all equal the option's; returns null if none match.
 */
fun List<TermsCatalog>.findToken(orderOptionViewState: OrderOptionViewState): String? {
    val currentCatalog = find { it.vodType == orderOptionViewState.vodType }
    val option = currentCatalog?.terms?.find { option ->
        option.price == orderOptionViewState.price && option.quality == orderOptionViewState.quality && option.vodType == orderOptionViewState.vodType
    }
    return option?.token
}

/**
 * Same filtering as buildOptionStates, but for the catalog of the given vodType.
 */
fun buildOrderOptions(terms: List<TermsCatalog>?, vodType: VodType): List<OrderOptionViewState> {
    val currentCatalog = terms?.find { it.vodType == vodType }
    val options = currentCatalog?.terms?.mapNotNull { term ->
        if (term.quality === VodQuality.UNKNOWN || term.quality == null) return@mapNotNull null
        OrderOptionViewState(term.quality, term.price.orEmpty(), vodType)
    }
    return options.orEmpty()
}
