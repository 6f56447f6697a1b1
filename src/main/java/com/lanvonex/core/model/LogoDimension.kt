/*
 * Logo size whose dimenString defaults to width x height, e.g. 120 and 60 give "120x60".
 */
package com.lanvonex.core.model

open class LogoDimension(
    val width: Int,
    val height: Int,
    val dimenString: String = "${width}x${height}",
)
