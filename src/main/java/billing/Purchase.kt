/*
 * Immutable record of one purchase's fields, including its raw JSON, signature, token, state and
 * time.
 */
package billing

data class Purchase2(
        val originalJson: String,
        val developerPayload: String?,
        val isAcknowledged: Boolean,
        val isAutoRenewing: Boolean,
        val orderId: String,
        val packageName: String,
        val purchaseState: Int,
        val purchaseTime: Long,
        val purchaseToken: String,
        val signature: String,
        val sku:String)
