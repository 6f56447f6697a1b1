/*
 * Holds the url of a single ad image as an immutable value.
 */
package com.lanvonex.core.model.rap

data class AdsImage(
    val url: String,
)
