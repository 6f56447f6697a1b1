/*
 * Validates cross-grading purchase data by returning the data's own isValid flag.
 */
package data.validation

import purchase.PurchaseData

internal class CrossGradingValidator : DataValidator {

    override fun <T : PurchaseData> validate(data: T): Boolean {
        // Any other PurchaseData subtype casts to null and throws IllegalArgumentException.
        val gradingData = data as? PurchaseData.CrossGradingPurchaseData
            ?: throw IllegalArgumentException("Wrong data passed to validator is type is not cross grading data!")
        return gradingData.isValid
    }
}
