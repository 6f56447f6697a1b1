package ads;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import xj.Factory;
import xj.Preconditions;

public final class RetrofitInstanceFactory implements Factory<Retrofit> {
    public static Retrofit provideRetrofit(AdsModule adsModule, OkHttpClient okHttpClient) {
        return Preconditions.e(adsModule.provideRetrofit(okHttpClient));
    }
}
