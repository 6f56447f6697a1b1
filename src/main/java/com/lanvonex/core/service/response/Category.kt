package com.lanvonex.core.service.response

/**
 * single Category section in the categories list.
 */
data class Category(val id: Int, val translations: Map<String, String>)
