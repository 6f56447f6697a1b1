/*
 * One selected filter: its display label, query parameter and value.
 */
package com.lanvonex.core.model

data class HubFilter(
    val label: String,
    val param: String,
    val value: String,
)
