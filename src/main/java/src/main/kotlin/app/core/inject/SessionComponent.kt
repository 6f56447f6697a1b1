package app.core.inject

import android.content.Context
import app.stream.StreamUrl
import app.session2.SessionManager
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient
import session2.SessionConfig

@Component(modules = [SessionModule::class])
interface SessionComponent {

    fun inject(sessionManager: SessionManager)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setContext(context: Context): SessionComponent.Builder

        @BindsInstance
        fun setOkHttpClient(okHttpClient: OkHttpClient): SessionComponent.Builder

        @BindsInstance
        fun setStreamUrl(streamUrl: StreamUrl): SessionComponent.Builder

        @BindsInstance
        fun setSessionConfig(sessionConfig: SessionConfig): SessionComponent.Builder

        fun build(): SessionComponent
    }

}
