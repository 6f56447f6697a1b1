package recycler

import javax.inject.Provider

/**
 * Creates the [ItemViewHolder]s that show the items of type [T] in an [ItemAdapter].
 */
abstract class ViewHolderFactory<T, VH : ItemViewHolder<T>>(
    private val viewHolderProvider: Provider<VH>
) {

    open val viewHolder: VH
        get() = viewHolderProvider.get()
}
