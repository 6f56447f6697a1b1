package com.lanvonex.mobile

import android.content.Context
import android.content.ContextWrapper
import ads.DaggerPauseAdComponent
import ads.PauseAdComponent
import app.network2.RequestExecutor
import app.base.ApplicationComponentProvider
import app.cast3.CastComponent
import app.cast3.CastComponentProvider
import javax.inject.Inject
import kotlin.reflect.KClass

class MobileApp : ApplicationComponentProvider(), CastComponentProvider, RequestExecutor {

    @Inject
    lateinit var notifications: AppboyInitializer
    @Inject
    lateinit var jalneNixComponent: CastComponent

    override fun inject() {
        mobileComponent().inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (appConfig().isNotificationsEnabled()) {
            notifications.initialize()
        }
    }

    override fun getCastComponent(): CastComponent {
        return jalneNixComponent
    }

    override fun <T> execute(kClass: KClass<*>): T {
        @Suppress("UNCHECKED_CAST")
        return when (kClass) {
            PauseAdComponent::class -> DaggerPauseAdComponent.builder()
                    .appComponent(mobileComponent().appComponent())
                    .okHttpClient(mobileComponent().okHttpClient())
                    .eventBus(mobileComponent().eventBus())
                    .context(applicationContext)
                    .build() as T

            else -> throw IllegalArgumentException("The Mobile app cannot provide this component. It's not defined")
        }
    }

    // No wrapping of the base context.
    override fun createContextWrapper(base: Context): ContextWrapper? = null
}
