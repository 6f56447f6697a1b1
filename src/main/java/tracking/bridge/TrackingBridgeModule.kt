/*
 * Dagger module that binds the bridge tracker repository to an implementation built from the HTTP
 * client, the URL provider and the in-memory event store. The method is unscoped, so Dagger calls
 * it for each request.
 */
package tracking.bridge

import app.data.ZapiUrlProvider
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepositoryImpl
import com.lanvonex.core.tracking.bridge.data.InMemoryBridgeEventStore
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class TrackingBridgeModule {

    @Provides
    fun provideTrackingBridgeRepository(
        okHttpClient: OkHttpClient,
        zapiUrlProvider: ZapiUrlProvider,
        localDataSource: InMemoryBridgeEventStore,
    ): BridgeTrackerRepository = BridgeTrackerRepositoryImpl(okHttpClient, zapiUrlProvider, localDataSource)
}
