/*
 * Implements UuidComponent to inject the presenter of UuidView. A caller gets a Builder from
 * builder() and sets the presenter module and the application component. build checks that both
 * were set before it constructs the component. On each call, inject wraps the application
 * preferences in a DeviceUuidMasker and asks the module for a presenter.
 */
package uuid

import app.settings.uuid.DeviceUuidMasker
import app.settings.uuid.UuidComponent
import app.settings.uuid.UuidPresenterProvider
import com.lanvonex.core.dagger.application.AppComponent
import com.lanvonex.core.settings.uuid.UuidView
import dagger.internal.Preconditions

/**
 * The [UuidComponent], written as Dagger generates it from [UuidPresenterProvider] and the application component:
 * the view's presenter masks the device UUID of the application's preferences.
 */
class UuidComponentFactory private constructor(
    private val uuidPresenterProvider: UuidPresenterProvider,
    private val appComponent: AppComponent
) : UuidComponent {

    override fun inject(view: UuidView) {
        // Fails at once if the application component gives null preferences.
        view.presenter = uuidPresenterProvider.provideUuidPresenter(
            DeviceUuidMasker(Preconditions.checkNotNullFromComponent(appComponent.appPrefs))
        )
    }

    private class Builder : UuidComponent.UuidComponentBuilder {
        private var uuidPresenterProvider: UuidPresenterProvider? = null
        private var appComponent: AppComponent? = null

        override fun setUuidViewModule(module: UuidPresenterProvider): UuidComponent.UuidComponentBuilder {
            // A null argument fails here with NullPointerException rather than later in build.
            uuidPresenterProvider = Preconditions.checkNotNull(module)
            return this
        }

        override fun setUuidFactory(appComponent: AppComponent): UuidComponent.UuidComponentBuilder {
            this.appComponent = Preconditions.checkNotNull(appComponent)
            return this
        }

        override fun build(): UuidComponent {
            // A missing setter makes build throw IllegalStateException that names the missing
            // type.
            val module = checkNotNull(uuidPresenterProvider) { "${UuidPresenterProvider::class.java.canonicalName} must be set" }
            val component = checkNotNull(appComponent) { "${AppComponent::class.java.canonicalName} must be set" }
            return UuidComponentFactory(module, component)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java code call UuidComponentFactory.builder().
         */
        @JvmStatic
        fun builder(): UuidComponent.UuidComponentBuilder = Builder()
    }
}
