/*
 * Pairs a season's view state with the fragment showing it, which is null until the pager
 * instantiates one.
 */
package prisania

import com.lanvonex.core.component.hub.vod.series.details.PrisaNiaViewState

internal class SeasonItem(val seasonViewState: PrisaNiaViewState, var fragment: QuadeFenSeasonFragment?)
