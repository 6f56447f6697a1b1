/*
 * Bundles the host, provider switches and Google options handed to SsoComponent.
 */
package com.lanvonex.ssomanager

class SsoConfig(val androidConfig: SsoHost, val isAmazonEnabled: Boolean, val googleConfig: SsoOptions, val isFacebookEnabled: Boolean)
