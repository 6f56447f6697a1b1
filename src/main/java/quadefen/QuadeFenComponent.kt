/*
 * Dagger component that injects the season and detail fragments, using the bindings of the
 * application component and QuadeFenModule.
 */
package quadefen

import app.di.ApplicationComponent
import app.vod.seriesdetail.QuadeFenDetailFragment
import dagger.Component
import prisania.QuadeFenSeasonFragment

@Component(dependencies = [ApplicationComponent::class], modules = [QuadeFenModule::class])
interface QuadeFenComponent {
    fun injectSeasonView(view: QuadeFenSeasonFragment)
    fun injectDetailsView(view: QuadeFenDetailFragment)

    @Component.Builder
    interface Builder {
        // The application component must be set before build; a generated builder fails otherwise.
        fun coreComponent(coreComponent: ApplicationComponent): Builder
        fun build(): QuadeFenComponent
    }
}
