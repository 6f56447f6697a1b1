package com.lanvonex.core.model

/**
 * Single sign-on provider; [id] is the name ZAPI and the shop web pages use for it.
 */
enum class SsoProvider(@JvmField val id: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    GOOGLE_JWT("google_jwt"),
    AMAZON("amazon")
}
