/*
 * Wires the in-app messaging object graph for Dagger. The bound bridge info feeds the OkHttp
 * client through its token and Retrofit through its base URL. Retrofit, using a Gson that can
 * parse InAppMessagesResponse, yields the InAppMessagesApi service. That service backs the two
 * repositories, which in turn back the use cases, each run on the IO dispatcher. No provider
 * carries a scope annotation, so Dagger calls the provider anew for every injection and no
 * instance is shared between consumers.
 */
package app.inappmessaging

import android.content.Context
import messaging.InAppMessagingBridgeInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanvonex.in_app_messaging.data.InAppMessageSettingsRepository
import com.lanvonex.in_app_messaging.data.InAppMessagingRepository
import com.lanvonex.in_app_messaging.data.LastMessageTimeStore
import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse
import com.lanvonex.in_app_messaging.manager.InAppMessagingActionTracker
import com.lanvonex.in_app_messaging.manager.InAppMessagingActionTrackerImpl
import com.lanvonex.in_app_messaging.manager.MessageTopicsManager
import com.lanvonex.in_app_messaging.manager.MessageTopicsManagerImpl
import com.lanvonex.in_app_messaging.ui.settings.mobile.presenter.InAppMessagingSettingsPresenter
import com.lanvonex.in_app_messaging.usecase.GetInAppMessageUseCase
import com.lanvonex.in_app_messaging.usecase.GetMessageTopicsUseCase
import com.lanvonex.in_app_messaging.usecase.ToggleTopicSubscriptionUseCase
import com.lanvonex.in_app_messaging.usecase.TrackMessageActionUseCase
import com.lanvonex.in_app_messaging.usecase.TrackMessageDismissUseCase
import com.lanvonex.in_app_messaging.usecase.TrackMessageViewUseCase
import dagger.Module
import dagger.Provides
import app.network.interceptors.TokenAuthInterceptor
import logging.AppDispatchers
import markdown.MarkdownRenderer
import markdown.MarkwonMarkdownRenderer
import markdown.MarkwonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import inappmessaging.InAppMessagesApi as InAppMessagingService
import java.util.concurrent.TimeUnit

@Module
class InAppMessagingModule {

    @Provides
    fun provideGson(): Gson {
        // The custom deserializer is registered for InAppMessagesResponse only; every other type
        // goes through Gson's default reflection.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(
            InAppMessagesResponse::class.java,
            InAppMessagesResponse.Deserializer()
        )
        return builder.create()
    }

    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        inAppMessagingBridgeInfo: InAppMessagingBridgeInfo
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(inAppMessagingBridgeInfo.baseUrl + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideMessagesRepositoryImpl(inAppMessagingService: InAppMessagingService) =
        InAppMessagingRepository(inAppMessagingService)

    @Provides
    fun provideInAppMessagingService(retrofit: Retrofit): InAppMessagingService {
        return retrofit.create(InAppMessagingService::class.java)
    }

    /**
     * Binds the InAppMessagingActionTracker interface to a new InAppMessagingActionTrackerImpl
     * running on the IO dispatcher.
     */
    @Provides
    fun provideTopicManager(): InAppMessagingActionTracker = InAppMessagingActionTrackerImpl(AppDispatchers.io())

    @Provides
    fun provideTopicManagerImpl(): MessageTopicsManager {
        return MessageTopicsManagerImpl()
    }

    @Provides
    fun provideMessageStore(context: Context) = LastMessageTimeStore(context)

    @Provides
    fun provideOkHttpClient(inAppMessagingBridgeInfo: InAppMessagingBridgeInfo): OkHttpClient {
        // Connect, read and write each fail the call after 10 seconds without progress.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(TokenAuthInterceptor(inAppMessagingBridgeInfo.token))
            .build()
    }

    @Provides
    fun provideMessagesRepository(inAppMessagingService: InAppMessagingService) =
        InAppMessageSettingsRepository(inAppMessagingService)

    /**
     * The use cases split by repository: fetching messages and tracking action, dismiss and view
     * events use InAppMessagingRepository, while listing topics and toggling subscriptions use
     * InAppMessageSettingsRepository; all of them get the IO dispatcher.
     */
    @Provides
    fun provideShowMessageUseCase(repository: InAppMessagingRepository): GetInAppMessageUseCase {
        return GetInAppMessageUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideDismissMessageUseCase(repository: InAppMessageSettingsRepository): GetMessageTopicsUseCase {
        return GetMessageTopicsUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideFetchMessagesUseCase(repository: InAppMessageSettingsRepository): ToggleTopicSubscriptionUseCase {
        return ToggleTopicSubscriptionUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideMarkReadUseCase(repository: InAppMessagingRepository): TrackMessageActionUseCase {
        return TrackMessageActionUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideUpdateUseCase(repository: InAppMessagingRepository): TrackMessageDismissUseCase {
        return TrackMessageDismissUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideDeleteUseCase(repository: InAppMessagingRepository): TrackMessageViewUseCase {
        return TrackMessageViewUseCase(repository, AppDispatchers.io())
    }

    @Provides
    fun provideMarkwonProvider(context: Context): MarkwonProvider {
        return MarkwonProvider(context)
    }

    @Provides
    fun provideMarkwonRenderer(markwonProvider: MarkwonProvider): MarkdownRenderer {
        return MarkwonMarkdownRenderer(markwonProvider)
    }

    @Provides
    fun provideTopicSettingsPresenter(topicManager: MessageTopicsManager): InAppMessagingSettingsPresenter {
        return InAppMessagingSettingsPresenter(topicManager, AppDispatchers.computation())
    }
}
