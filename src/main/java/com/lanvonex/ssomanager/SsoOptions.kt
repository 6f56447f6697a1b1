package com.lanvonex.ssomanager

class SsoOptions(private val autoLogin: Boolean, private val serverSide: Boolean, private val oneTap: Boolean, private val clientId: String?) {

    fun isOneTap() = oneTap
    fun isAutoLogin() = autoLogin
    fun getClientId() = clientId
    fun isServerSide() = serverSide

}
