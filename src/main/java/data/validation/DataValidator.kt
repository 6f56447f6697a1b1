package data.validation

import purchase.PurchaseData

/**
 * Verifies purchase data entities.
 */
internal interface DataValidator {

    /**
     * Try to validate given [data] object
     *
     * @param data data entity to verify
     * @return true if validation succeeded, false otherwise
     * @throws IllegalArgumentException if [data] is not of the type this validator handles
     */
    @Throws(IllegalArgumentException::class)
    fun <T : PurchaseData> validate(data: T): Boolean
}
