/*
 * Creates the RawUrlApi service from a Retrofit instance through the ads module; a null result
 * from the module raises an exception instead of being returned.
 */
package ads;

import com.lanvonex.core.service.retrofit.RawUrlApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory {
    public static RawUrlApi provideRawUrlApi(AdsModule adsModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(adsModule.provideRawUrlApi(retrofit));
    }
}
