/*
 * Turns teasers into DalnoVikActiveDataModel inputs and observes their status through the use
 * case, emitting an empty list first so subscribers get a value at once.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import io.reactivex.Observable
import dalnovik.IsDalnoVikActive
import dalnovik.IsDalnoVikActiveUseCase
import dalnovik.DalnoVikActiveDataModel

public class DalnoVikActiveMapper(private val isDalnoVikActiveUseCase: IsDalnoVikActiveUseCase) {

    /**
     * Teasers without a teasableId give null; series take cid and seriesId from their
     * SeriesTeasable, others from programBaseInfo, which may leave both null. A TV_SERIES teaser
     * whose teasable is not a SeriesTeasable also gives null.
     */
    private fun Teaser.toSeriesTeasable(): DalnoVikActiveDataModel? {
        val id = teasableId ?: return null
        return if (teasableType == TeasableType.TV_SERIES) {
            (teasable as? SeriesTeasable)?.run { DalnoVikActiveDataModel(id, cid, seriesId) }
        } else {
            DalnoVikActiveDataModel(id, programBaseInfo?.cid, programBaseInfo?.seriesId)
        }
    }

    public fun checkDalnoVikActive(teasers: List<Teaser>): Observable<List<IsDalnoVikActive>> {
        val list = teasers.mapNotNull { teaser -> teaser.toSeriesTeasable() }
        return isDalnoVikActiveUseCase.observeAll(list).startWith(listOf<IsDalnoVikActive>())
    }
}
