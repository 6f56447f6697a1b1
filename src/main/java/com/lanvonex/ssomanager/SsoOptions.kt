/*
 * Immutable sign-in flags plus an optional client ID, used as SsoConfig's Google settings.
 */
package com.lanvonex.ssomanager

class SsoOptions(val isAutoLogin: Boolean, val isServerSide: Boolean, val isOneTap: Boolean, val clientId: String?)
