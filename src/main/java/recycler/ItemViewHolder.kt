package recycler

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.mvp.BasePresenter

/**
 * A [RecyclerView.ViewHolder] that inflates its own layout and shows one item of type [T]
 * through its [presenter].
 */
abstract class ItemViewHolder<T>(
    @LayoutRes layoutResId: Int,
    context: Context,
    presenter: BasePresenter<*>
) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutResId, null, false)) {

    abstract fun bind(t: T?)
}
