/*
 * One choosable filter value paired with its display label.
 */
package com.lanvonex.core.model

data class HubFilterValue(
    val value: String,
    val label: String,
)
