/*
 * Pairs a season's view state with its page fragment, null until instantiated.
 */
package seasons

import com.lanvonex.core.component.hub.series.SeasonViewState
import hub.series.season.SeriesSeasonFragment

class SeasonTab(val seasonViewState: SeasonViewState, var fragment: SeriesSeasonFragment?)
