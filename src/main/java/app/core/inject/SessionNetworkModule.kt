/*
 * Builds the session network layer: a Retrofit rooted at the StreamUrl value, decoding bodies with
 * Gson and returning RxJava2 types over the shared OkHttpClient, creates both session API
 * versions. Because nothing is scoped, each injection builds a new Gson and Retrofit.
 */
package app.core.inject

import app.stream.StreamUrl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import api.SessionV2Api
import api.SessionV3Api

@Module
class SessionNetworkModule {

    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    fun provideRetrofit(zapiBaseUrl: StreamUrl, gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(zapiBaseUrl.getUrl())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Both API versions come from the same Retrofit shape, so they share base URL, client and Gson
     * settings.
     */
    @Provides
    fun provideSessionV2Api(retrofit: Retrofit): SessionV2Api = retrofit.create(SessionV2Api::class.java)

    @Provides
    fun provideSessionV3Api(retrofit: Retrofit): SessionV3Api = retrofit.create(SessionV3Api::class.java)

}
