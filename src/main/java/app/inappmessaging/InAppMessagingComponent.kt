/*
 * Declares the Dagger component for in-app messaging. A caller builds it through the Builder by
 * binding a Context, a ZTracker and an InAppMessagingBridgeInfo, then calls build, and
 * InAppMessagingModule supplies everything else from those three. The inject methods fill the
 * @Inject members of the object passed in, so each target must be handed to the component before
 * it reads those fields.
 */
package app.inappmessaging

import android.content.Context
import messaging.InAppMessagingBridgeInfo
import com.lanvonex.in_app_messaging.manager.InAppMessagingActionTrackerImpl
import com.lanvonex.in_app_messaging.manager.InAppMessagingManagerImpl
import com.lanvonex.in_app_messaging.manager.MessageTopicsManagerImpl
import com.lanvonex.in_app_messaging.ui.fragment.InAppMessageFragment
import dagger.BindsInstance
import dagger.Component
import inapp.settings.InAppMessageSettingsFragment
import tracking.ZTracker

@Component(
    modules = [InAppMessagingModule::class]
)
interface InAppMessagingComponent {
    fun injectMessageManager(messageManagerImpl: InAppMessagingManagerImpl)
    fun injectTopicManager(manager: MessageTopicsManagerImpl)
    fun injectMessageFragment(inAppMessagingFragment: InAppMessageFragment)
    fun injectMarkwonRenderer(fragment: InAppMessageSettingsFragment)
    fun injectTopicListener(fragment: InAppMessagingActionTrackerImpl)

    @Component.Builder
    interface Builder {
        fun context(@BindsInstance context: Context): Builder
        fun zTracker(@BindsInstance analytics: ZTracker): Builder
        fun bridgeInfo(@BindsInstance bridgeInfo: InAppMessagingBridgeInfo): Builder
        fun build(): InAppMessagingComponent
    }
}
