/*
 * Gets a teaser stream for one collection by creating a new presenter, starting its first page
 * load and returning its teasers observable.
 */
package teaser2

import app.teaser3.TeaserModel
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionFactory2
import io.reactivex.Observable

class TeaserCollectionRepository(private val factory: TeaserCollectionFactory2) {
    fun getTeasers(teaserCollectionId: String, pageSize: Int) : Observable<List<TeaserModel>> {
        val presenter = factory.create(teaserCollectionId, pageSize, false)
        // The page load starts before the observable is returned, so each call starts its own load
        // on a new presenter.
        presenter.loadPage(0, mapOf(), null)

        return presenter.getTeasers()
    }
}
