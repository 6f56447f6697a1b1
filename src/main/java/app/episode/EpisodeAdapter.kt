/*
 * Shows a list of episode view states in a RecyclerView and picks one of two holder layouts for
 * each item. getItemViewType maps subscribable episodes to the SVOD type and all other items to
 * VOD. onCreateViewHolder turns that int back into a holder, and onBindViewHolder casts the item
 * to match. The shared listener is pushed into each holder on bind and cleared on recycle, so set
 * it before items are bound. List diffs match items by id first, then compare their contents with
 * equals.
 */
package app.episode

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lanvonex.core.component.hub.vod.series.season.BaseEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.SubscribableEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState

class EpisodeAdapter : ListAdapter<BaseEpisodeViewState, EpisodeViewHolder>(DIFF_CALLBACK) {
    var listener: EpisodeActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return when (ViewType.fromValue(viewType)) {
            ViewType.SVOD -> SvodEpisodeViewHolder(parent)
            ViewType.VOD -> VodEpisodeViewHolder(parent)
        }
    }

    /**
     * Returns the index of the first item whose id matches, or -1 when no item matches; an empty
     * list also gives -1.
     */
    fun findPosition(vodEpisodeId: String): Int {
        val currentItem: BaseEpisodeViewState? = currentList.find { it.id == vodEpisodeId }
        return if (currentItem == null) {
            -1
        } else {
            currentList.indexOf(currentItem)
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        holder.listener = listener
        // The casts depend on getItemViewType: subscribable items reach SvodEpisodeViewHolder, and
        // every other item reaches the VOD holder, where it must be a VodEpisodeViewState.
        when (holder) {
            is SvodEpisodeViewHolder -> holder.bind(episode as SubscribableEpisodeViewState)
            is VodEpisodeViewHolder -> holder.bind(episode as VodEpisodeViewState)
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SubscribableEpisodeViewState -> ViewType.SVOD.value
            else -> ViewType.VOD.value
        }

    override fun onViewRecycled(holder: EpisodeViewHolder) {
        super.onViewRecycled(holder)
        // Drops the listener so a recycled holder holds no reference to it until its next bind.
        holder.listener = null
    }

    enum class ViewType(val value: Int) {
        SVOD(0), VOD(1);

        companion object ViewTypeFactory {
            /**
             * Every value other than 0, including unknown ones, maps to VOD.
             */
            fun fromValue(value: Int): ViewType = if (value == 0) SVOD else VOD
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseEpisodeViewState>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: BaseEpisodeViewState, newItem: BaseEpisodeViewState): Boolean {
                return oldItem.equals(newItem)
            }

            override fun areItemsTheSame(
                oldItem: BaseEpisodeViewState,
                newItem: BaseEpisodeViewState
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
