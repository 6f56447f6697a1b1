/*
 * Declares an initializer that sets up an SsoManager, created by a builder given a Context and an
 * SsoConfig.
 */
package sso.di

import android.content.Context
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.SsoManager

interface SsoInitializer {
    fun initialize(ssoManager: SsoManager)

    interface Builder {
        fun setContext(context: Context): Builder
        fun setConfig(config: SsoConfig): Builder
        fun build(): SsoInitializer
    }
}
