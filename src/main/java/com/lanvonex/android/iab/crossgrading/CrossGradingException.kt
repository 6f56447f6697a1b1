/*
 * Failure passed to CrossGradingListener, carrying either a billing response code or one of this
 * module's codes.
 */
package com.lanvonex.android.iab.crossgrading

class CrossGradingException(
    val responseCode: Int,
    private val debugMessage: String? = null
) : Exception("Failed to cross-grade purchase product")
