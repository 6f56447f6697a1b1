/*
 * Dagger component for the session graph: the builder takes four runtime instances (Context,
 * OkHttpClient, StreamUrl, SessionConfig), which the modules use as inputs, and inject fills the
 * injectable fields of a SessionManager. Every bound instance must be supplied before build(),
 * since a Dagger-generated builder rejects missing non-null instances.
 */
package app.core.inject

import android.content.Context
import app.stream.StreamUrl
import app.session2.SessionManager
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient
import session2.SessionConfig

@Component(modules = [SessionModule::class])
internal interface SessionComponent {

    /**
     * Populates the SessionManager's injected fields; call it once the component is built.
     */
    fun inject(sessionManager: SessionManager)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): SessionComponent.Builder

        @BindsInstance
        fun okHttpClient(okHttpClient: OkHttpClient): SessionComponent.Builder

        @BindsInstance
        fun streamUrl(streamUrl: StreamUrl): SessionComponent.Builder

        @BindsInstance
        fun sessionConfig(sessionConfig: SessionConfig): SessionComponent.Builder

        fun build(): SessionComponent
    }

}
