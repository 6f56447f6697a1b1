/*
 * Takes AppComponent as a dependency so its provisions feed both EPG workers' field injection;
 * build() needs applicationComponent set first.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.dagger.application.AppComponent
import dagger.Component

@Component(
    dependencies = [(AppComponent::class)]
)
interface EpgWorkerComponent {

    fun injectEpgUpdateWorker(worker: EpgUpdateWorker)

    fun injectEpgShrinkingWorker(worker: EpgShrinkingWorker)

    @Component.Builder
    interface Builder {
        fun applicationComponent(appComponent: AppComponent): Builder
        fun build(): EpgWorkerComponent
    }
}
