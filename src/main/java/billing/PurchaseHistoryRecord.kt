package billing

data class PurchaseHistoryRecord (val purchaseToken: String,
                                  val sku: String,
                                  val purchaseTime: Long,
                                  val developerPayload: String,
                                  val originalJson: String,
                                  val signature: String)
