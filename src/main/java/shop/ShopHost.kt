/*
 * Callbacks a shop screen sends to its host to report updates and closing.
 */
package shop

interface ShopHost {
    fun notifyUpdate()

    fun notifyClose()
}
