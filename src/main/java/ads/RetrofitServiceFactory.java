package ads;

import com.lanvonex.core.service.retrofit.RawUrlApi;

import retrofit2.Retrofit;

import xj.Factory;
import xj.Preconditions;

public final class RetrofitServiceFactory implements Factory<RawUrlApi> {
    public static RawUrlApi provideRawUrlApi(AdsModule adsModule, Retrofit retrofit) {
        return Preconditions.e(adsModule.provideRawUrlApi(retrofit));
    }
}
