/*
 * RecyclerView adapter that picks a view holder factory by the class of each item. registerFactory
 * keeps (class, factory) pairs in order. getItemViewType returns the index of the first pair the
 * item is an instance of, and onCreateViewHolder uses that index to pick the factory.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] whose view holders come from the [ViewHolderFactory] registered for
 * the class of each item.
 */
class ItemAdapter : RecyclerView.Adapter<ItemViewHolder<Any?>>() {

    private val items = mutableListOf<Any>()
    private val factories = mutableListOf<Pair<Class<*>, ViewHolderFactory<*, *>>>()

    fun <T : Any> registerFactory(itemClass: Class<T>, factory: ViewHolderFactory<T, *>) {
        // Registering a class again moves its pair to the end and shifts view types: with [A, B],
        // registering A again gives [B, A], so A goes from 0 to 1.
        factories.removeAll { it.first == itemClass }
        factories.add(itemClass to factory)
    }

    fun setItems(newItems: List<Any>?) {
        items.clear()
        newItems?.let(items::addAll)
        // Replaces the whole list; null leaves it empty.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first match wins, so a superclass registered earlier also takes its subclasses.
        val viewType = factories.indexOfFirst { it.first.isInstance(item) }
        require(viewType >= 0) { "No ViewHolderFactory registered for ${item.javaClass.name}" }
        return viewType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Any?> =
        factories[viewType].second.viewHolder as ItemViewHolder<Any?>

    override fun onBindViewHolder(holder: ItemViewHolder<Any?>, position: Int) {
        holder.bind(items[position])
    }
}
