/*
 * Dagger module that builds the ad networking chain: the injected OkHttpClient feeds a Retrofit
 * rooted at AdUrls.baseUrl, that Retrofit creates the raw URL API, and that API joins a
 * WatchManager, the tracker, the ad id provider and the tracking prefs to build a
 * PauseAdPresenter. No provider here is scoped, so each injection gets fresh instances.
 */
package ads

import com.lanvonex.core.prefs.AdTrackingPrefs
import com.lanvonex.core.service.retrofit.RawUrlApi as RapInterface
import com.lanvonex.core.views.detail.PauseAdPresenter
import com.lanvonex.core.views.detail.WatchManager
import app.data.AdIdProvider
import dagger.Module
import dagger.Provides
import tracking.ZTracker
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class AdsModule {

    @Provides
    fun provideVastParser(): WatchManager {
        return WatchManager()
    }

    @Provides
    fun providePauseAdPresenter(rapInterface: RapInterface, gt12VastParser: WatchManager, zTracker: ZTracker, adIdProvider: AdIdProvider, adTrackingPrefs: AdTrackingPrefs): PauseAdPresenter {
        return PauseAdPresenter(rapInterface, gt12VastParser, zTracker, adIdProvider, adTrackingPrefs)
    }

    @Provides
    fun provideRawUrlApi(retrofit: Retrofit): RapInterface {
        return retrofit.create(RapInterface::class.java)
    }

    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // No converter factory is added, so methods on the created API can only use Retrofit's
        // built-in body types such as ResponseBody; the RxJava2 adapter lets them return Rx types.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AdUrls.baseUrl)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
    }


}
