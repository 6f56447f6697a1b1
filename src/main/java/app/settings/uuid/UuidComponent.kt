/*
 * Injection component for UuidView, built by a builder whose setters take a UuidPresenterProvider
 * module and the AppComponent and return the builder for chaining until build().
 */
package app.settings.uuid

import com.lanvonex.core.dagger.application.AppComponent
import com.lanvonex.core.settings.uuid.UuidView

interface UuidComponent {
    fun inject(view: UuidView)

    interface UuidComponentBuilder {
        fun setUuidViewModule(module: UuidPresenterProvider): UuidComponentBuilder
        fun setUuidFactory(appComponent: AppComponent): UuidComponentBuilder
        fun build(): UuidComponent
    }
}
