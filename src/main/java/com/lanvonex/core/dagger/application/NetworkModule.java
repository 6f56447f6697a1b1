/*
 * Builds the app's HTTP stack: a cookie jar backed by the WebView cookie handler, a session
 * manager, and one Retrofit instance whose base URL comes from ZapiUrlProvider through StreamUrl.
 * The same OkHttpClient is passed to SessionManager, Retrofit and ZapiClient, so its settings
 * apply to all three. Most API interfaces come from calling create on the shared Retrofit. The EPG
 * and VOD services are instead returned as wrapper objects that also take ZapiErrorHandler and
 * ZapiErrorMapper.
 */
package com.lanvonex.core.dagger.application;

import account.AccountPinApi;
import android.content.Context;
import android.webkit.CookieManager;
import app.data.ZapiUrlProvider;
import app.network.ZapiErrorMapper;
import app.progress2.ProgressZapiInterface;
import app.recording.LocalRecordingApi;
import app.stream.StreamUrl;
import app.vod.api.VodService;
import app.zapi.service.ZapiClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.service.retrofit.ErrorHandlingVodInterface;
import com.lanvonex.core.service.retrofit.SessionSafeZapiEpgInterface;
import com.lanvonex.core.service.retrofit.WebViewCookieHandler;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import remote.RemoteApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session2.SessionConfig;
import session2.SessionManager;
import session2.SessionManagerFactory;
import zapi.watch.WatchReplayApi;

public class NetworkModule {

    CookieManager provideCookieManager() {
        // Returns the process-wide WebView cookie store rather than a new object.
        return CookieManager.getInstance();
    }

    JavaNetCookieJar provideCookieJar(WebViewCookieHandler webViewCookieManager) {
        // JavaNetCookieJar adapts a java.net CookieHandler to OkHttp, so OkHttp reads and stores
        // cookies through the WebViewCookieHandler.
        return new JavaNetCookieJar(webViewCookieManager);
    }

    SessionConfig provideSessionConfig() {
        return new SessionConfig(false);
    }

    SessionManager provideSessionManager(Context context, SessionConfig sessionConfig, StreamUrl streamUrl, OkHttpClient okHttpClient) {
        // init() runs before the manager is returned, so consumers of this binding receive an
        // already initialised instance.
        final SessionManager sessionManager = SessionManagerFactory.create(context, sessionConfig, streamUrl, okHttpClient);
        sessionManager.init();
        return sessionManager;
    }

    StreamUrl provideStreamUrl(ZapiUrlProvider zapiUrlProvider) {
        // The stream URL is the string form of ZapiUrlProvider's URI, and the Retrofit base URL
        // below is taken from it.
        return new StreamUrl(zapiUrlProvider.getZapiUri().toString());
    }

    ZapiApi provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(ZapiApi.class);
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient,
                             StreamUrl streamUrl, Gson gson) {
        // Retrofit rejects a base URL whose path does not end in a slash, so the provided URL must
        // keep that form. Gson parses bodies, and the RxJava2 adapter lets interface methods
        // return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(streamUrl.getUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    ZapiClient provideZapiClient(OkHttpClient okHttpClient, ZapiUrlProvider zapiUrlProvider) {
        // Uses the same URI as StreamUrl, so ZapiClient and Retrofit target the same server.
        return new ZapiClient(okHttpClient, zapiUrlProvider.getZapiUri().toString());
    }

    PowerGuideService provideEpgService(Retrofit retrofit, ZapiErrorHandler zapiErrorHandler, ZapiErrorMapper zapiErrorMapper) {
        // The raw Retrofit proxy is not returned directly; callers get the
        // SessionSafeZapiEpgInterface built around it with the error handler and mapper.
        return new SessionSafeZapiEpgInterface(retrofit.create(PowerGuideService.class), zapiErrorHandler, zapiErrorMapper);
    }

    RemoteApiService provideRemoteApiService(Retrofit retrofit) {
        return retrofit.create(RemoteApiService.class);
    }

    VodService provideVodService(Retrofit retrofit, ZapiErrorHandler zapiErrorHandler,
                                 ZapiErrorMapper zapiErrorMapper) {
        return new ErrorHandlingVodInterface(retrofit.create(VodService.class), zapiErrorHandler,
                zapiErrorMapper);
    }

    LocalRecordingApi provideLocalRecordingApi(Retrofit retrofit) {
        return retrofit.create(LocalRecordingApi.class);
    }

    AccountPinApi provideAccountPinApi(Retrofit retrofit) {
        return retrofit.create(AccountPinApi.class);
    }

    ProgressZapiInterface provideProgressZapiInterface(Retrofit retrofit) {
        return retrofit.create(ProgressZapiInterface.class);
    }

    WatchReplayApi provideWatchReplayApi(Retrofit retrofit) {
        return retrofit.create(WatchReplayApi.class);
    }
}
