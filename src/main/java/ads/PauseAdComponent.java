/*
 * Builds the objects a pause-ad view needs and injects its presenter. The Builder takes four
 * required inputs and refuses nulls as each one is set. On build() it creates one AdsModule that
 * every provide step below uses. Each onPauseAdShown call runs the chain OkHttpClient to Retrofit
 * to RawUrlApi, adds a WatchManager, the ZTracker, the AdIdProvider and a new AdTrackingPrefs,
 * then builds a PauseAdPresenter and sets it on the view. Nothing is cached, so every call builds
 * a new Retrofit and a new presenter.
 */
package ads;

import adview.PauseAdViewInjector;

import android.content.Context;

import app.data.AdIdProvider;

import com.lanvonex.core.view.PauseAdView;
import com.lanvonex.core.prefs.AdTrackingPrefs;
import com.lanvonex.core.service.retrofit.RawUrlApi;
import com.lanvonex.core.views.detail.PauseAdPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tracking.ZTracker;

import dagger.internal.Preconditions;

public final class PauseAdComponent implements PauseAdListener {
    private final AdIdProvider eventBus;
    /**
     * The single AdsModule created in Builder.build(); every factory call in this class passes
     * this same instance.
     */
    private final AdsModule appComponent;
    private final ZTracker clientConfig;
    private final OkHttpClient okHttpClient;
    private final Context context;

    private PauseAdComponent(AdsModule appComponent, OkHttpClient okHttpClient, ZTracker clientConfig, AdIdProvider eventBus, Context context) {
        this.appComponent = appComponent;
        this.okHttpClient = okHttpClient;
        this.clientConfig = clientConfig;
        this.eventBus = eventBus;
        this.context = context;
    }

    /**
     * Returns a new AdTrackingPrefs on each call, built from the Context given to the Builder.
     */
    private AdTrackingPrefs createPrefs() {
        return new AdTrackingPrefs(context);
    }

    public static PauseAdListener.Builder builder() {
        return new PauseAdComponent.Builder();
    }

    /**
     * Returns the same view it was given, after setting its presenter; the presenter and all its
     * dependencies are built new for this call.
     */
    private PauseAdView injectMembers(PauseAdView instance) {
        PauseAdViewInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    private PauseAdPresenter providePresenter() {
        // Arguments follow the factory signature: module, RawUrlApi, WatchManager, ZTracker,
        // AdIdProvider, prefs. Each factory throws NullPointerException if the module returns
        // null.
        return PauseAdPresenterFactory.providePauseAdPresenter(appComponent, provideService(), PauseAdViewFactory.provideWatchManager(appComponent), clientConfig, eventBus, createPrefs());
    }

    private RawUrlApi provideService() {
        return RetrofitServiceFactory.provideRawUrlApi(appComponent, provideRetrofit());
    }

    private Retrofit provideRetrofit() {
        return RetrofitInstanceFactory.provideRetrofit(appComponent, okHttpClient);
    }

    @Override
    public void onPauseAdShown(PauseAdView pauseAdView) {
        injectMembers(pauseAdView);
    }

    private static final class Builder implements PauseAdListener.Builder {
        private ZTracker clientConfig;
        private OkHttpClient okHttpClient;
        private AdIdProvider eventBus;
        private Context context;

        @Override
        public PauseAdListener build() {
            // Each check throws IllegalStateException naming the type when its setter was never
            // called. The setters already refuse null, so an unset field is the only way to fail
            // here.
            Preconditions.checkBuilderRequirement(okHttpClient, OkHttpClient.class);
            Preconditions.checkBuilderRequirement(clientConfig, ZTracker.class);
            Preconditions.checkBuilderRequirement(eventBus, AdIdProvider.class);
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new PauseAdComponent(new AdsModule(), okHttpClient, clientConfig, eventBus, context);
        }

        @Override
        public PauseAdComponent.Builder context(Context context) {
            // A null Context throws NullPointerException here, at the setter, rather than at
            // build().
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public PauseAdComponent.Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = Preconditions.checkNotNull(okHttpClient);
            return this;
        }

        @Override
        public PauseAdComponent.Builder eventBus(AdIdProvider eventBus) {
            this.eventBus = Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public PauseAdComponent.Builder clientConfig(ZTracker clientConfig) {
            this.clientConfig = Preconditions.checkNotNull(clientConfig);
            return this;
        }
    }
}
