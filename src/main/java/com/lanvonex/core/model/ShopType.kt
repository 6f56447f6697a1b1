/*
 * Lists the three shop kinds a model value can take.
 */
package com.lanvonex.core.model

@Suppress("EnumEntryName")
enum class ShopType {
    ZRS,
    OPERATOR,
    NO_SHOP
}
