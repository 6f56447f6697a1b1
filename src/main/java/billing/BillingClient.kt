package billing

import purchase.NotifySuccessfulPurchaseUseCase

/**
 * The app's side of the store billing that the shop sync hands the store's purchase history to,
 * so that it is reported to the backend.
 */
interface BillingClient : NotifySuccessfulPurchaseUseCase
