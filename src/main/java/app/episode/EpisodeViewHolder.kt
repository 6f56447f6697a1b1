/*
 * Base holder for episode rows that carries the click listener assigned by the adapter; the
 * secondary constructor inflates the layout against the parent without attaching it.
 */
package app.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: EpisodeActionListener? = null

    constructor(parent: ViewGroup, layoutRes: Int) : this(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    )
}
