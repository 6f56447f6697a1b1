package com.lanvonex.core.model.watchintent

/**
 * This is an error "result" describing a missing permission for
 * high quality streams.
 *
 * It is not an [Error] that is thrown in case of "impossible" exceptions.
 */
object HiQNeededError : ValidationResult()
