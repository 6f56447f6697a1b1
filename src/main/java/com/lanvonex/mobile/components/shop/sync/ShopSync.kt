/*
 * Contract for a sync job that is started and later torn down with destroy.
 */
package com.lanvonex.mobile.components.shop.sync

interface ShopSync {
    fun startSync()
    fun destroy()
}
