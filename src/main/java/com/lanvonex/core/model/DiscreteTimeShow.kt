package com.lanvonex.core.model

/**
 * Start and end timestamps of a show, in milliseconds.
 */
interface DiscreteTimeShow {
    val endInMillis: Long
    val startInMillis: Long
}
