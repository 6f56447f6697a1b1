/*
 * Holds a billing response code and an optional debug message, plus an enum that maps named
 * response codes to their integer values.
 */
package billing

data class IabResult(val responseCode: Int, val debugMessage: String?) {
    enum class ResponseCode(val code: Int) {
        SERVICE_TIMEOUT(-3),
        FEATURE_NOT_SUPPORTED(-2),
        SERVICE_DISCONNECTED(-1),
        OK(0),
        USER_CANCELED(1),
        SERVICE_UNAVAILABLE(2),
        BILLING_UNAVAILABLE(3),
        ITEM_UNAVAILABLE(4),
        DEVELOPER_ERROR(5),
        ERROR(6),
        ITEM_ALREADY_OWNED(7),
        ITEM_NOT_OWNED(8)
    }
}
