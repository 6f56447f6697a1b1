/*
 * Pairs an optional filter attribute with an optional list of string values.
 */
package com.lanvonex.core.service.response

data class ClientSideFilter(
    val attribute: FilterAttribute?,
    val values: List<String>?
)
