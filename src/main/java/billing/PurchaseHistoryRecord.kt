/*
 * Immutable record of one purchase-history entry: token, sku, time, payload, raw JSON and
 * signature.
 */
package billing

data class PurchaseHistoryRecord2 (val purchaseToken: String,
                                  val sku: String,
                                  val purchaseTime: Long,
                                  val developerPayload: String,
                                  val originalJson: String,
                                  val signature: String)
