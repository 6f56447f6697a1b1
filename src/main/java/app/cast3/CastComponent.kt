/*
 * Declares the cast object graph: it hands out cast preferences, the Jalnenix manager, the cast
 * coordinator, a cast context, a cast button builder, the onboarding presenter and the menu item
 * controller. It also fills the members of a CastOptionsProvider or a ZVideoIntentReceiver created
 * elsewhere. A nested Builder takes the cast config, playback listener and playback controls, then
 * produces the graph.
 */
package app.cast3

import app.cast2.CastConfig
import app.cast2.CastContextProvider
import app.cast2.CastCoordinator
import app.cast2.CastMenuItemController
import app.cast2.CastPreferences
import app.cast2.JalnenixManager
import galrero.CastButtonComponent
import com.lanvonex.jalnenix.CastOptionsProvider
import com.lanvonex.jalnenix.ZVideoIntentReceiver
import onboarding.OnboardingPresenter
import playback2.PlaybackControls
import playback2.PlaybackListener

interface CastComponent {
    val castPreferences: CastPreferences
    val jalnenixManager: JalnenixManager
    val castCoordinator: CastCoordinator
    /**
     * Populates an already-created instance instead of returning a new object, as does the
     * ZVideoIntentReceiver overload.
     */
    fun inject(castOptionsProvider: CastOptionsProvider)
    fun getCastContext(): CastContextProvider
    fun inject(videoIntentReceiver: ZVideoIntentReceiver)
    fun getOptionsBuilder(): CastButtonComponent.Builder
    fun getDialogController(): OnboardingPresenter
    fun getCastLifecycleController(): CastMenuItemController

    /**
     * Each setter returns the builder so calls can chain, with build() last.
     */
    interface Builder {
        fun castConfig(castConfig: CastConfig): Builder
        fun setPlayerBinder(playerBinder: PlaybackListener): Builder
        fun setPlayerControlWrapper(playerControlWrapper: PlaybackControls): Builder
        fun build(): CastComponent
    }
}
