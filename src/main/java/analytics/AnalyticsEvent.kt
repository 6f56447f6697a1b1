/*
 * Turns an analytics event into a relative request URL: the base path and event type come first,
 * then the payload's query text. The in-app error subtype adds its message after those parameters.
 */
package analytics

sealed class AnalyticsEvent {

    abstract val payload: Payload

    abstract val eventType: String

    open fun buildUrl(): String = URL_EVENT + EVENT_TYPE + eventType + payload.buildQuery()

    data class InAppMessageError(
        override val payload: Payload,
        val errorMessage: String
    ) : AnalyticsEvent() {

        override val eventType: String = "IN_APP_MESSAGE_ERROR"

        override fun buildUrl(): String {
            val builder = StringBuilder()
            builder.append(super.buildUrl())
            // A blank message leaves the URL unchanged.
            if (errorMessage.isNotBlank()) {
                builder.append("&message=$errorMessage")
            }

            return builder.toString()
        }
    }

    companion object {
        private const val URL_EVENT = "event.gif?"
        private const val EVENT_TYPE = "event_type="
    }
}
