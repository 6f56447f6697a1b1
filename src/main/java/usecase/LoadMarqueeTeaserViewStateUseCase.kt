package usecase

import app.teaser3.TeaserModel
import io.reactivex.Observable
import teaser2.TeaserCollectionRepository

/**
 * Loads the teasers of a marquee's teaser collection, one page of [Params.pageSize] teasers.
 */
class LoadMarqueeTeaserViewStateUseCase(
    private val teaserCollectionRepository: TeaserCollectionRepository
) {

    data class Params(val teaserCollectionId: String, val pageSize: Int)

    fun viewStateObservable(params: Params): Observable<List<TeaserModel>> {
        return teaserCollectionRepository.getTeasers(params.teaserCollectionId, params.pageSize)
    }
}
