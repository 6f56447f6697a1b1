package shop

interface ClosableShopView : ShopView {
    /**
     * Called when the purchase executor reports that a purchase has started.
     */
    fun notifyUpdate()
}
