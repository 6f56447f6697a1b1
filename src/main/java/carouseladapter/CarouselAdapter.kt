/*
 * Adapter for the teasers of one hub carousel row. getItemViewType picks a view type from the
 * teaser's class. onCreateViewHolder builds the matching holder and layout for that type, and
 * onBindViewHolder casts the item back to the class its holder expects. The click listener set
 * through setTeaserData is given to each holder on every bind and removed again on recycle. List
 * updates are diffed by cacheKey for identity and by equals for content.
 */
package carouseladapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.content.ContentType
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.AvodTeaser
import app.teaser3.EditorialCollectionTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ExternalAppTeaser
import app.teaser3.ExternalContentTeaser
import app.teaser3.ProgramTeaser
import app.teaser3.ProviderTeaser
import app.teaser3.QuadeFenTeaser
import app.teaser3.SeriesTeaser
import app.teaser3.TeaserModel
import app.teaser3.VodEpisodeTeaser
import app.teaser3.VodMovieTeaser
import app.ui.inflateView
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.teaser.griditems.AvodTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.EditorialCollectionViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.EditorialPageViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ExternalAppViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ExternalContentViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.LiveTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ProgramTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.ProviderTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.SeasonTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.SeriesTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.VodEpisodeTeaserViewHolder
import com.lanvonex.mobile.components.hub.teaser.griditems.VodMovieTeaserViewHolder
import javax.inject.Provider
import mg.telma.tvplay.R
import sylerio.ViewSize
import ui.action.BaseTeaserViewHolder
import ui.action.TeaserClickListener

/**
 * Shows the teasers of one hub carousel row, in their carousel size. A collection may start with a
 * provider tile, its header, which is not counted among the teasers for tracking.
 */
class CarouselAdapter(
    private val collectionTrackingProvider: TrackingObjectByIndex,
    private val liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>,
    private val recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>,
    private val dateFormatHelper: ProgramDateFormatter
) : ListAdapter<TeaserModel, BaseTeaserViewHolder>(DIFF_CALLBACK) {

    /**
     * Shared by all holders of this row. It stays null until setTeaserData is called.
     */
    private var teaserClickListener: TeaserClickListener? = null

    /**
     * Sets the listener that the teasers of this carousel report their clicks to.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTeaserData(teaserClickListener: TeaserClickListener?) {
        this.teaserClickListener = teaserClickListener
        // Rebinds every visible item, so holders that are already bound also get the new listener.
        notifyDataSetChanged()
    }

    /**
     * @return whether the first item of the carousel is the provider tile of the collection
     */
    fun hasHeader(): Boolean = currentList.firstOrNull() is ProviderTeaser

    /**
     * Provider tiles get VIEW_TYPE_PROVIDER. Other teasers get their ContentType value. Any teaser
     * class not listed falls back to DEFAULT and is shown by LiveTeaserViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProviderTeaser -> VIEW_TYPE_PROVIDER
        is ProgramTeaser -> ContentType.PROGRAM.value
        is SeriesTeaser -> ContentType.SERIES.value
        is AvodTeaser -> ContentType.AVOD.value
        is EditorialPageTeaser -> ContentType.EDITORIAL.value
        is EditorialCollectionTeaser -> ContentType.EDITORIAL_COLLECTION.value
        is VodMovieTeaser -> ContentType.VOD_MOVIE.value
        is QuadeFenTeaser -> ContentType.VOD_SERIES.value
        is VodEpisodeTeaser -> ContentType.VOD_EPISODE.value
        is ExternalAppTeaser -> ContentType.EXTERNAL_APP.value
        is ExternalContentTeaser -> ContentType.EXTERNAL_CONTENT.value
        else -> ContentType.DEFAULT.value
    }

    /**
     * Each content type is paired with the holder whose bind cast in onBindViewHolder matches the
     * teaser class returned for that type by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTeaserViewHolder {
        // The provider type is tested before the ContentType lookup, so -1 is never passed to
        // ContentType.fromValue.
        if (viewType == VIEW_TYPE_PROVIDER) {
            return ProviderTeaserViewHolder(
                parent.inflateView(R.layout.teaser_provider_viewholder),
                collectionTrackingProvider
            )
        }
        return when (ContentType.fromValue(viewType)) {
            // Program holders are the only ones that ask the two presenter providers for a
            // presenter, once for each created holder.
            ContentType.PROGRAM -> ProgramTeaserViewHolder(
                parent.inflateView(R.layout.teaser_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider,
                liveProgressTimeViewPresenterProvider.get(),
                recordingStatusLiveIconPresenterProvider.get()
            )
            ContentType.SERIES -> SeriesTeaserViewHolder(
                parent.inflateView(R.layout.teaser_series_grid_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            ContentType.AVOD -> AvodTeaserViewHolder(
                parent.inflateView(R.layout.teaser_avod_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider,
                dateFormatHelper
            )
            ContentType.EDITORIAL -> EditorialPageViewHolder(
                parent.inflateView(R.layout.teaser_editorial_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            // Editorial collections use the same layout as editorial pages but a different holder.
            ContentType.EDITORIAL_COLLECTION -> EditorialCollectionViewHolder(
                parent.inflateView(R.layout.teaser_editorial_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            ContentType.VOD_MOVIE -> VodMovieTeaserViewHolder(
                parent.inflateView(R.layout.teaser_vod_movie_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            // QuadeFen teasers carry the VOD_SERIES type and are shown by the season holder.
            ContentType.VOD_SERIES -> SeasonTeaserViewHolder(
                parent.inflateView(R.layout.teaser_vod_series_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            ContentType.VOD_EPISODE -> VodEpisodeTeaserViewHolder(
                parent.inflateView(R.layout.teaser_vod_episode_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
            ContentType.EXTERNAL_APP -> ExternalAppViewHolder(
                parent.inflateView(R.layout.teaser_external_viewholder),
                collectionTrackingProvider
            )
            ContentType.EXTERNAL_CONTENT -> ExternalContentViewHolder(
                parent.inflateView(R.layout.teaser_external_viewholder),
                collectionTrackingProvider
            )
            // Catch-all type: the holder binds the item as a plain TeaserModel, so any unlisted
            // teaser class can be shown without a cast.
            ContentType.DEFAULT -> LiveTeaserViewHolder(
                parent.inflateView(R.layout.teaser_viewholder),
                ViewSize.DEFAULT,
                collectionTrackingProvider
            )
        }
    }

    /**
     * RecyclerView gives a holder only items whose view type created it, so each cast below
     * matches the pairing in getItemViewType.
     */
    override fun onBindViewHolder(holder: BaseTeaserViewHolder, position: Int) {
        val item = getItem(position)
        // Set on every bind, so a reused holder always carries the row's current listener, or null
        // before setTeaserData.
        holder.listener = teaserClickListener
        // Holder classes are tested in the same pairs as in onCreateViewHolder.
        // LiveTeaserViewHolder comes last and takes the item as it is.
        when (holder) {
            is ProviderTeaserViewHolder -> holder.bind(item as ProviderTeaser)
            is ProgramTeaserViewHolder -> holder.bind(item as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(item as SeriesTeaser)
            is AvodTeaserViewHolder -> holder.bind(item as AvodTeaser)
            is EditorialPageViewHolder -> holder.bind(item as EditorialPageTeaser)
            is EditorialCollectionViewHolder -> holder.bind(item as EditorialCollectionTeaser)
            is VodMovieTeaserViewHolder -> holder.bind(item as VodMovieTeaser)
            is SeasonTeaserViewHolder -> holder.bind(item as QuadeFenTeaser)
            is VodEpisodeTeaserViewHolder -> holder.bind(item as VodEpisodeTeaser)
            is ExternalAppViewHolder -> holder.bind(item as ExternalAppTeaser)
            is ExternalContentViewHolder -> holder.bind(item as ExternalContentTeaser)
            is LiveTeaserViewHolder -> holder.bind(item)
        }
    }

    /**
     * Undoes the binding before the holder is reused for another item.
     */
    override fun onViewRecycled(holder: BaseTeaserViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
        // Clearing the listener stops a holder in the recycle pool from keeping a reference to the
        // row's listener.
        holder.listener = null
    }

    companion object {
        /**
         * A negative value set apart from the ContentType values for the provider tile.
         */
        private const val VIEW_TYPE_PROVIDER = -1

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<TeaserModel> = object : DiffUtil.ItemCallback<TeaserModel>() {
            // Runs only for items matched by cacheKey. It relies on the field-by-field equals of
            // the teaser classes, so a change such as a new watched progress rebinds the item in
            // place.
            override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                return oldItem == newItem
            }

            // Items are matched by cacheKey. A teaser whose key parts stay the same keeps its
            // position and holder, while a changed title gives it a new key, so the diff removes
            // the old item and inserts the new one.
            override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                return oldItem.cacheKey == newItem.cacheKey
            }
        }
    }
}
