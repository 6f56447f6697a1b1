/*
 * Result of a subscribe call: the subscription flag or the error.
 */
package com.lanvonex.in_app_messaging.data

sealed class SubscribeResult {
    data class Success(
        val isSubscribed: Boolean
    ) : SubscribeResult()

    data class Failure(val throwable: Throwable) : SubscribeResult()
}
