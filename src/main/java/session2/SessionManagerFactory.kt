/*
 * Builds session managers by passing its arguments straight through to
 * SessionManager.FACTORY.createSessionManager. @JvmStatic lets Java callers invoke create as a
 * static method.
 */
package session2

import android.content.Context
import okhttp3.OkHttpClient
import app.stream.StreamUrl

/**
 * Build a SessionManager from a SessionConfig
 */
object SessionManagerFactory {

    init {
        SessionManager.FACTORY
    }

    @JvmStatic
    fun create(
        context: Context,
        config: SessionConfig,
        zapiBaseUrl: StreamUrl,
        client: OkHttpClient
    ): SessionManager {
        return SessionManager.FACTORY.createSessionManager(
            context, config, zapiBaseUrl, client
        )
    }
}
