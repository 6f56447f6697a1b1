/*
 * Dagger bindings that give each device view holder a device presenter, let a factory create
 * holders through an injected Provider, and build an onboarding pager adapter. The Context,
 * LayoutInflater and CastMenuItemController it takes must be bound elsewhere in the component
 * graph.
 */
package galrero

import android.content.Context
import app.cast2.CastMenuItemController
import android.view.LayoutInflater
import app.jalnenix.ui.DeviceViewHolder
import app.jalnenix.ui.DeviceViewHolderFactory
import app.jalnenix.ui.DevicePresenter
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import onboarding.OnboardingPagerAdapter

@Module
class CastModule{

    @Provides
    fun createPresenter() = DevicePresenter()

    @Provides
    fun createViewHolder(context: Context, presenter: DevicePresenter): DeviceViewHolder {
        return DeviceViewHolder(context, presenter)
    }

    /**
     * Because the factory takes a Provider, each get() call makes a new DeviceViewHolder, and each
     * holder gets its own unscoped DevicePresenter.
     */
    @Provides
    fun createViewHolderFactory(viewHolderProvider: Provider<DeviceViewHolder>): DeviceViewHolderFactory {
        return DeviceViewHolderFactory(viewHolderProvider)
    }

    @Provides
    fun createRemoteButtonView(
        context: Context,
        layoutInflater: LayoutInflater,
        galreRoButtonManager: CastMenuItemController
    ): OnboardingPagerAdapter {
        return OnboardingPagerAdapter(context, layoutInflater, galreRoButtonManager)
    }

}
