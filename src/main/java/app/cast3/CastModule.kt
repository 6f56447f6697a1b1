/*
 * Dagger module that wires up the cast stack, with CastConfig as the common setting source for the
 * context provider, menu item controller and onboarding presenter. JalnenixManager is built from
 * cast preferences, the route filter, the media router factory and timing and SDK helpers, and it
 * feeds the coordinator, the menu controller and the presenter. None of these providers carries a
 * scope annotation, so Dagger calls each one again for every injection request.
 */
package app.cast3

import app.base.DefaultTenantConfig
import com.google.android.gms.cast.CastMediaControlIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.cast2.CastCoordinator
import app.cast2.CastConfig
import app.cast2.CastContextProvider
import app.cast2.CastMenuItemController
import app.cast2.CastPreferences
import app.cast2.JalnenixManager
import app.cast2.MediaRouterFactory
import app.cast2.RouteFilter
import com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.android.coremodule.util.PlayServicesChecker
import com.lanvonex.android.coremodule.util.SdkVersion
import dagger.Module
import dagger.Provides
import onboarding.OnboardingDialogFactory
import onboarding.OnboardingPresenter
import playback2.PlaybackControls

@Module
class CastModule {
    @Provides
    fun provideCastCoordinator(
        jalnenixManager: JalnenixManager,
        castPlayerControlWrapper: PlaybackControls
    ): CastCoordinator =
        CastCoordinator(jalnenixManager, castPlayerControlWrapper)

    @Provides
    fun provideCastPreferences(appPreferences: SharedPreferences): CastPreferences =
        CastPreferences(appPreferences)

    /**
     * Only the castEnabled flag is taken from the config, so cast availability is fixed when this
     * provider runs.
     */
    @Provides
    fun provideCastContext(
        context: Context,
        castConfig: CastConfig
    ): CastContextProvider =
        CastContextProvider(context, castConfig.castEnabled)

    @Provides
    fun provideCastLifecycleController(
        castConfig: CastConfig, castCoordinator: CastCoordinator,
        jalnenixManager: JalnenixManager, resources: Resources,
        googlePlayServiceProvider: PlayServicesChecker
    ): CastMenuItemController {
        return CastMenuItemController(
            castConfig,
            castCoordinator,
            jalnenixManager,
            resources,
            googlePlayServiceProvider
        )
    }

    /**
     * Because this provider is unscoped, the coordinator, the menu controller and the presenter
     * each get their own JalnenixManager instance.
     */
    @Provides
    fun provideJalnenixManager(
        castPrefs: CastPreferences, context: Context,
        endActiveScan: DelayedRunner, androidOSProvider: SdkVersion,
        routeFilter: RouteFilter, mediaRouteFactory: MediaRouterFactory
    ): JalnenixManager = JalnenixManager(
        castPrefs, context, endActiveScan,
        androidOSProvider, routeFilter, mediaRouteFactory
    )

    @Provides
    fun provideCastDialogFactory(): OnboardingDialogFactory {
        return OnboardingDialogFactory()
    }

    @Provides
    fun provideCastDialogController(
        dialogImplFactory: OnboardingDialogFactory,
        jalnenixManager: JalnenixManager,
        appPrefs: CastPreferences,
        config: CastConfig
    ): OnboardingPresenter {
        return OnboardingPresenter(dialogImplFactory, jalnenixManager, appPrefs, config)
    }

    /**
     * castEnabled comes from the Play Services availability check. If the tenant returns a null
     * app id, receiverAppId falls back to the default media receiver.
     */
    @Provides
    fun provideCastConfig(playServicesChecker: PlayServicesChecker, tenantConfig: DefaultTenantConfig): CastConfig =
        CastConfig(
            castEnabled = playServicesChecker.isAvailable(),
            miniControllerEnabled = true,
            targetActivityClassName = MOBILE_ACTIVITY,
            expandedControllerClassName = FullCastControllerFragment::class.java.name,
            tvCompatible = false,
            receiverAppId = tenantConfig.getAppId() ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID,
            relaunch = false
        )

    @Provides
    fun provideMediaRouteFactory(context: Context) = MediaRouterFactory(context)

    /**
     * RouteFilter reads the same CastPreferences type that JalnenixManager receives.
     */
    @Provides
    fun provideRouteFilter(castPrefs: CastPreferences) = RouteFilter(castPrefs)

    companion object {
        // This is a fully qualified name held as plain text, so renaming that activity is not
        // caught at compile time.
        private const val MOBILE_ACTIVITY = "com.lanvonex.mobile.MobileActivity"
    }
}
