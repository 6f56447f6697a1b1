/*
 * Receives cross-grade outcomes: each purchased item with a store name, an empty result, or a
 * failure.
 */
package com.lanvonex.android.iab.crossgrading

import billing.Purchase2

interface CrossGradingListener {

    fun onPurchaseSuccess(type: String, purchase: Purchase2)
    fun onNoPurchases()
    fun onFailure(exception: CrossGradingException)
}
