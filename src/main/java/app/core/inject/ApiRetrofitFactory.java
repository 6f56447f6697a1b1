/*
 * Supplies a Retrofit that SessionNetworkModule builds from a StreamUrl, a Gson and an
 * OkHttpClient. The instance keeps the module and three providers. get() reads each provider at
 * call time, then calls the static method, which throws NullPointerException on a null result.
 * Nothing is cached here; AppComponent wraps this factory in DoubleCheck so that one Retrofit is
 * shared.
 */
package app.core.inject;

import app.stream.StreamUrl;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
    
    private final SessionNetworkModule module;
    private final Provider<StreamUrl> cacheProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpProvider;

    public ApiRetrofitFactory(SessionNetworkModule module, Provider<StreamUrl> cacheProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.gsonProvider = gsonProvider;
        this.okHttpProvider = okHttpProvider;
    }

    public static ApiRetrofitFactory create(SessionNetworkModule module, Provider<StreamUrl> cacheProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
        return new ApiRetrofitFactory(module, cacheProvider, gsonProvider, okHttpProvider);
    }

    public static Retrofit provideApiRetrofit(SessionNetworkModule module, StreamUrl cache, Gson gson, OkHttpClient okHttp) {
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(cache, gson, okHttp));
    }

    @Override
    public Retrofit get() {
        // The providers are read in argument order on each call, so each get() builds a new
        // Retrofit unless the caller memoizes this factory.
        return provideApiRetrofit(module, cacheProvider.get(), gsonProvider.get(), okHttpProvider.get());
    }
}
