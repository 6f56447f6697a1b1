/*
 * Callbacks for a season fragment becoming ready and a season being selected.
 */
package seasons

import hub.series.season.SeriesSeasonFragment

interface SeasonPageListener {
    fun onFragmentReady(fragment: SeriesSeasonFragment)
    fun onSeasonSelected(seriesFragment: SeriesFragment)
}
