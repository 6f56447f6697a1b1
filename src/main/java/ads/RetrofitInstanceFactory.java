/*
 * Builds the ads Retrofit instance by passing the given OkHttpClient to the ads module, throwing
 * if the module returns null.
 */
package ads;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitInstanceFactory {
    public static Retrofit provideRetrofit(AdsModule adsModule, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(adsModule.provideRetrofit(okHttpClient));
    }
}
