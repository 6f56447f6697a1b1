package app.cast

import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.player.Playable

// Prefers the dedicated cast URL and falls back to the high bitrate watch URL.
fun Playable.resolveCastUrl(): String? {
  val hasCastUrl = !streamInfo.castUrl.isNullOrBlank()

  val fallbackUrl = this.selectWatchUrl(Bitrate.HIGH)?.url

  return if (hasCastUrl) streamInfo.castUrl else fallbackUrl
}

// Prefers the dedicated cast license URL and falls back to the high bitrate watch URL's license.
fun Playable.resolveLicenseUrl(): String? {
  val hasLicenseUrl = !streamInfo.castLicenseUrl.isNullOrBlank()

  val fallbackLicenseUrl = this.selectWatchUrl(Bitrate.HIGH)?.licenseUrl

  return if (hasLicenseUrl) streamInfo.castLicenseUrl else fallbackLicenseUrl
}

fun Playable.resolveVastUrl(): String? {
  return streamInfo.adInfoList
      ?.firstOrNull { ad -> ad?.videoAdType.equals("preroll") || ad?.videoAdType.equals("midroll") }
      ?.castVastUrl
}
