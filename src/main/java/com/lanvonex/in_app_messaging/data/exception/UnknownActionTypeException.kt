/*
 * Raised when a message's action string is not among the requested topics.
 */
package com.lanvonex.in_app_messaging.data.exception

internal class UnknownActionTypeException(override val message: String) : Exception(message)
