package com.lanvonex.ssomanager

class SsoConfig(private val androidConfig: SsoHost, private val amazonEnabled: Boolean, private val google: SsoOptions, private val facebookEnabled: Boolean) {

    fun getAndroidConfig() = androidConfig
    fun isAmazonEnabled() = amazonEnabled
    fun isFacebookEnabled() = facebookEnabled
    fun getGoogleConfig() = google
}
