package com.lanvonex.core.player

/**
 * Watch error of a recording whose channel [cid] cannot be played (ZAPI error 411).
 */
class AccountService(val cid: String) : PlayerUtils()
