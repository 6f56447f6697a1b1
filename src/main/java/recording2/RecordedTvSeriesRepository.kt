package recording2

import com.lanvonex.core.model.SeriesSummaryInfo
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest known set of recorded TV series.
 */
class RecordedTvSeriesRepository {
    val seriesSubject: BehaviorSubject<Set<SeriesSummaryInfo>> =
        BehaviorSubject.createDefault<Set<SeriesSummaryInfo>>(emptySet())
}
