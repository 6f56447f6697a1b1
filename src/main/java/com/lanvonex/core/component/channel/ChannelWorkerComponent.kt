/*
 * Dagger component that injects the two channel workers using bindings taken from AppComponent.
 * DaggerChannelWorkerComponent implements it, and each worker builds a fresh one per doWork run.
 */
package com.lanvonex.core.component.channel

import com.lanvonex.core.dagger.application.AppComponent
import dagger.Component

@Component(
    dependencies = [(AppComponent::class)]
)
interface ChannelWorkerComponent {

    fun injectChannelsUpdateWorker(worker: ChannelsUpdateWorker)

    fun injectFavoritesUpdateWorker(worker: FavoritesUpdateWorker)

    @Component.Builder
    interface Builder {
        fun applicationComponent(appComponent: AppComponent): Builder
        fun build(): ChannelWorkerComponent
    }
}
