/*
 * Raised when a service reply carries no usable message or status.
 */
package com.lanvonex.in_app_messaging.data.exception

internal class EmptyResponseException(override val message: String) : Exception(message)
