/*
 * Application class that fills its injected fields from the app component, starts notifications at
 * launch only on tablets, and hands out components to other modules. The cast component is the
 * injected instance; the pause-ad component is built fresh on each request from shared component
 * objects.
 */
package com.lanvonex.mobile

import android.content.Context
import android.content.ContextWrapper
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

    /**
     * Both lateinit fields stay unset until this runs, and reading either one before then throws.
     */
    override fun injectDependencies() {
        component.injectMobileApp(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (startupHelper.isTablet()) {
            notifications.initialize()
        }
    }

    override fun getCastComponent(): CastComponent {
        return jalneNixComponent
    }

    /**
     * Only PauseAdComponent::class is supported and any other class throws. The cast to T is
     * unchecked, so a wrong T fails later where the caller uses the result.
     */
    override fun <T> execute(kClass: KClass<*>): T {
        @Suppress("UNCHECKED_CAST")
        return when (kClass) {
            PauseAdComponent::class -> PauseAdComponent.builder()
                    .clientConfig(component.zTracker)
                    .okHttpClient(component.okHttpClient)
                    .eventBus(component.adIdProvider)
                    .context(applicationContext)
                    .build() as T

            else -> throw IllegalArgumentException("The Mobile app cannot provide this component. It's not defined")
        }
    }

    // No wrapping of the base context.
    override fun wrapBaseContext(baseContext: Context): ContextWrapper? = null
}
