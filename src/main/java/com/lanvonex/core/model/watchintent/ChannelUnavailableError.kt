package com.lanvonex.core.model.watchintent

/**
 * This is an error "result" describing unavailability of a channel.
 *
 * It is not an [Error] that is thrown in case of "impossible" exceptions.
 */
object ChannelUnavailableError : ValidationResult()
