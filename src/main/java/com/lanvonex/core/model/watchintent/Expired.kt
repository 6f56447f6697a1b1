package com.lanvonex.core.model.watchintent

/**
 * This is an error "result" describing watch request of an expired program.
 *
 * It is not an [Error] that is thrown in case of "impossible" exceptions.
 */
object Expired : ValidationResult()
