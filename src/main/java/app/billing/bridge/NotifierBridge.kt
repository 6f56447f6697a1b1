package app.billing.bridge

import billing.BillingClient

/**
 * Reports the store's purchases to the backend, e.g. the purchase history found by the shop sync.
 */
interface NotifierBridge : BillingClient
