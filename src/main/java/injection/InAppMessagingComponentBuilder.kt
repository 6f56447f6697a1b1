/*
 * A component written in Dagger's generated style. Its Builder collects the context, the tracker
 * and the bridge info, checks all three at build time and pairs them with a new
 * InAppMessagingModule. Each inject method fills its target by calling module provide methods.
 * Nothing is cached, so each create call builds a new OkHttpClient, Retrofit and API chain, and
 * one injection can build several of them. Two inject methods fill targets their names do not
 * describe: injectMarkwonRenderer fills the settings fragment's presenter and injectTopicListener
 * fills the action tracker.
 */
package injection

import android.content.Context
import app.inappmessaging.InAppMessagingComponent
import app.inappmessaging.InAppMessagingModule
import com.lanvonex.in_app_messaging.data.InAppMessageSettingsRepository
import com.lanvonex.in_app_messaging.data.InAppMessagingRepository
import com.lanvonex.in_app_messaging.manager.InAppMessagingActionTrackerImpl
import com.lanvonex.in_app_messaging.manager.InAppMessagingManagerImpl
import com.lanvonex.in_app_messaging.manager.MessageManagerInjector
import com.lanvonex.in_app_messaging.manager.MessageRepositoryInjector
import com.lanvonex.in_app_messaging.manager.MessageStateInjector
import com.lanvonex.in_app_messaging.manager.MessageTopicsManagerImpl
import com.lanvonex.in_app_messaging.ui.fragment.FragmentInjector
import com.lanvonex.in_app_messaging.ui.fragment.InAppMessageFragment
import dagger.internal.Preconditions
import inapp.settings.InAppMessageSettingsFragment
import inappmessaging.InAppMessagesApi
import markdown.MarkdownRenderer
import messaging.InAppMessagingBridgeInfo
import okhttp3.OkHttpClient
import presentation.InAppMessagePresenter
import retrofit2.Retrofit
import tracking.ZTracker

/**
 * The in-app messaging [InAppMessagingComponent], written as Dagger generates it from
 * [InAppMessagingModule] and the instances bound by its builder.
 */
class InAppMessagingComponentBuilder private constructor(
    private val inAppMessagingModule: InAppMessagingModule,
    private val context: Context,
    private val zTracker: ZTracker,
    private val bridgeInfo: InAppMessagingBridgeInfo
) : InAppMessagingComponent {

    /**
     * The client is set up from the bridge info and is new on every call.
     */
    private fun createOkHttpClient(): OkHttpClient =
        inAppMessagingModule.provideOkHttpClient(bridgeInfo)

    /**
     * The Retrofit wraps a fresh client, the module's Gson and the bridge info.
     */
    private fun createRetrofit(): Retrofit =
        inAppMessagingModule.provideRetrofit(createOkHttpClient(), inAppMessagingModule.provideGson(), bridgeInfo)

    /**
     * Each API service sits on its own fresh Retrofit, so callers never share one.
     */
    private fun createInAppMessagesApi(): InAppMessagesApi =
        inAppMessagingModule.provideInAppMessagingService(createRetrofit())

    /**
     * This repository and the settings repository below come from different provide methods, each
     * built over its own API instance.
     */
    private fun createMessagingRepository(): InAppMessagingRepository =
        inAppMessagingModule.provideMessagesRepositoryImpl(createInAppMessagesApi())

    private fun createSettingsRepository(): InAppMessageSettingsRepository =
        inAppMessagingModule.provideMessagesRepository(createInAppMessagesApi())

    /**
     * The Markwon provider is built on the context and wrapped into the renderer.
     */
    private fun createMarkdownRenderer(): MarkdownRenderer =
        inAppMessagingModule.provideMarkwonRenderer(inAppMessagingModule.provideMarkwonProvider(context))

    /**
     * The presenter gets the module's topic manager, a new renderer, a message store built on the
     * context, and the bound tracker.
     */
    private fun createInAppMessagePresenter(): InAppMessagePresenter =
        InAppMessagePresenter(
            inAppMessagingModule.provideTopicManager(),
            createMarkdownRenderer(),
            inAppMessagingModule.provideMessageStore(context),
            zTracker
        )

    /**
     * Sets the show-message use case over a new messaging repository, then sets the context's
     * message store as the repository. It returns the same instance.
     */
    private fun fillMessageManager(instance: InAppMessagingManagerImpl): InAppMessagingManagerImpl {
        MessageRepositoryInjector.setUseCase(
            instance,
            inAppMessagingModule.provideShowMessageUseCase(createMessagingRepository())
        )
        MessageRepositoryInjector.setRepository(instance, inAppMessagingModule.provideMessageStore(context))
        return instance
    }

    /**
     * The dismiss and fetch use cases each get their own settings repository, so the topic manager
     * ends up with two separate API chains.
     */
    private fun fillTopicManager(instance: MessageTopicsManagerImpl): MessageTopicsManagerImpl {
        MessageStateInjector.setPrimaryUseCase(
            instance,
            inAppMessagingModule.provideDismissMessageUseCase(createSettingsRepository())
        )
        MessageStateInjector.setSecondaryUseCase(
            instance,
            inAppMessagingModule.provideFetchMessagesUseCase(createSettingsRepository())
        )
        return instance
    }

    private fun fillMessageFragment(instance: InAppMessageFragment): InAppMessageFragment {
        // The presenter is set through FragmentInjector; a new one is built for each fragment.
        FragmentInjector.setTarget(instance, createInAppMessagePresenter())
        return instance
    }

    private fun fillSettingsFragment(instance: InAppMessageSettingsFragment): InAppMessageSettingsFragment {
        // Unlike the other fill methods, this one assigns a property directly, with a presenter
        // over the module's topic manager implementation.
        instance.presenter = inAppMessagingModule.provideTopicSettingsPresenter(
            inAppMessagingModule.provideTopicManagerImpl()
        )
        return instance
    }

    /**
     * Sets three use cases, each over a new messaging repository: mark-read as the dismiss use
     * case, update as the show use case and delete as the track use case.
     */
    private fun fillActionTracker(instance: InAppMessagingActionTrackerImpl): InAppMessagingActionTrackerImpl {
        MessageManagerInjector.setDismissUseCase(
            instance,
            inAppMessagingModule.provideMarkReadUseCase(createMessagingRepository())
        )
        MessageManagerInjector.setShowUseCase(
            instance,
            inAppMessagingModule.provideUpdateUseCase(createMessagingRepository())
        )
        MessageManagerInjector.setTrackUseCase(
            instance,
            inAppMessagingModule.provideDeleteUseCase(createMessagingRepository())
        )
        return instance
    }

    override fun injectMessageManager(messageManagerImpl: InAppMessagingManagerImpl) {
        fillMessageManager(messageManagerImpl)
    }

    override fun injectTopicManager(manager: MessageTopicsManagerImpl) {
        fillTopicManager(manager)
    }

    override fun injectMessageFragment(inAppMessagingFragment: InAppMessageFragment) {
        fillMessageFragment(inAppMessagingFragment)
    }

    override fun injectMarkwonRenderer(fragment: InAppMessageSettingsFragment) {
        fillSettingsFragment(fragment)
    }

    override fun injectTopicListener(fragment: InAppMessagingActionTrackerImpl) {
        fillActionTracker(fragment)
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns the same builder for
     * chaining. Calling a setter twice keeps the last value.
     */
    private class Builder : InAppMessagingComponent.Builder {
        private var context: Context? = null
        private var zTracker: ZTracker? = null
        private var bridgeInfo: InAppMessagingBridgeInfo? = null

        override fun context(context: Context): InAppMessagingComponent.Builder {
            this.context = Preconditions.checkNotNull(context)
            return this
        }

        override fun zTracker(analytics: ZTracker): InAppMessagingComponent.Builder {
            this.zTracker = Preconditions.checkNotNull(analytics)
            return this
        }

        override fun bridgeInfo(bridgeInfo: InAppMessagingBridgeInfo): InAppMessagingComponent.Builder {
            this.bridgeInfo = Preconditions.checkNotNull(bridgeInfo)
            return this
        }

        /**
         * Checks the context, then the tracker, then the bridge info, and throws
         * IllegalStateException naming the first one missing. All three setters must be called
         * before build, and each build creates a new module and a new component.
         */
        override fun build(): InAppMessagingComponent {
            val context = checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
            val zTracker = checkNotNull(zTracker) { "${ZTracker::class.java.canonicalName} must be set" }
            val bridgeInfo = checkNotNull(bridgeInfo) {
                "${InAppMessagingBridgeInfo::class.java.canonicalName} must be set"
            }
            return InAppMessagingComponentBuilder(InAppMessagingModule(), context, zTracker, bridgeInfo)
        }
    }

    companion object {

        /**
         * The Builder is private, so this is the only way to get one, and each call returns a new
         * builder.
         */
        @JvmStatic
        fun builder(): InAppMessagingComponent.Builder = Builder()
    }
}
