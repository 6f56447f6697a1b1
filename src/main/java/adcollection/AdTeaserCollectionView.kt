package adcollection

import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView

/**
 * A teaser collection row that shows an ad slot; the hub removes the slot of [adUnitId]
 * when the collection attaches itself without content.
 */
interface AdTeaserCollectionView : TeaserCollectionView {

    /** The ad unit shown by this collection. */
    val adUnitId: String
}
