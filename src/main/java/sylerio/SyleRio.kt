/*
 * Abstract ListAdapter of teaser models that holds what its subclasses' view holders need, handed
 * in through setters after construction. Teasers count as the same item when their cacheKey
 * matches, and as unchanged when they are equal. The four lateinit fields throw
 * UninitializedPropertyAccessException if read before their setters run; the listener and the
 * selected-recording provider may stay null. Changing the provider or the selection mode rebinds
 * every item, since neither change reaches the list's diff.
 */
package sylerio

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.core.ZapiImageUrlFactory
import app.hub2.SelectedRecordingProvider
import app.teaser3.TeaserModel
import com.lanvonex.core.util.ProgramDateFormatter
import javax.inject.Provider
import ui.action.BaseTeaserViewHolder
import ui.action.TeaserClickListener

/**
 * Base of the adapters of a hub content page, in grid ([HubSyleRio]) or list ([ListSyleRio]) form: the
 * teasers, their click listener, the presenters their view holders need and the recording selection.
 */
abstract class SyleRio : ListAdapter<TeaserModel, BaseTeaserViewHolder>(DIFF_CALLBACK) {

    /**
     * Null until setListener is called; setListener(null) clears it again.
     */
    protected var teaserCallback: TeaserClickListener? = null
        private set

    protected lateinit var liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>
        private set

    protected lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
        private set

    protected lateinit var dateFormatter: ProgramDateFormatter
        private set

    protected lateinit var zapiImageUrlFactory: ZapiImageUrlFactory
        private set

    /**
     * Null until setSelectedRecordingProvider is called; that setter takes no null.
     */
    protected var selectedRecordingProvider: SelectedRecordingProvider? = null
        private set

    /**
     * Whether the teasers are being selected (for removal) rather than opened on click.
     */
    protected var selectionEnabled: Boolean = false
        /**
         * The private setter makes each change go through setSelectionEnabled, which refreshes the
         * views.
         */
        private set

    fun setListener(listener: TeaserClickListener?) {
        teaserCallback = listener
    }

    fun setLiveProgressTimeViewPresenterProvider(provider: Provider<ViewTimeProgressPresenter>) {
        liveProgressTimeViewPresenterProvider = provider
    }

    fun setRecordingStatusLiveIconPresenterProvider(provider: Provider<RecordingPresenter>) {
        recordingStatusLiveIconPresenterProvider = provider
    }

    fun setDateFormatter(formatter: ProgramDateFormatter) {
        dateFormatter = formatter
    }

    fun setZapiImageUrlFactory(factory: ZapiImageUrlFactory) {
        zapiImageUrlFactory = factory
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedRecordingProvider(provider: SelectedRecordingProvider) {
        selectedRecordingProvider = provider
        // The items themselves are unchanged, so a diff would find nothing to rebind; a full
        // rebind lets the holders read the new provider.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        // Rebinds every item for the same reason: the teaser list itself does not change.
        notifyDataSetChanged()
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<TeaserModel> = object : DiffUtil.ItemCallback<TeaserModel>() {
            // Uses TeaserModel's equals; equal items are not bound again.
            override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                // Two models with the same cacheKey are one item, so a model that changes but
                // keeps its key is rebound in place rather than removed and inserted.
                return oldItem.cacheKey == newItem.cacheKey
            }
        }
    }
}
