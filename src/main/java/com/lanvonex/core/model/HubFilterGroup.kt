/*
 * A labelled filter parameter with its choosable values, empty by default.
 */
package com.lanvonex.core.model

data class HubFilterGroup(
    val label: String,
    val param: String,
    val values: List<HubFilterValue> = emptyList(),
)
