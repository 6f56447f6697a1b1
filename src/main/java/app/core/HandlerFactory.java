/*
 * Dagger factory that builds a Playable from the retrofit session service, AppPreferences, the
 * TrackingDispatcher and a Context. The constructor stores the four providers, and get() resolves
 * all of them on each call and passes the results to newInstance. Every call therefore yields a
 * new Playable.
 */
package app.core;

import android.content.Context;

import app.base.AppPreferences;
import app.tracking.TrackingDispatcher;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<Playable> {
    private final Provider<SessionRetrofitService> apiProvider;

    private final Provider<Context> contextProvider;

    private final Provider<TrackingDispatcher> serviceProvider;

    private final Provider<AppPreferences> storeProvider;

    /**
     * The parameter order (service, preferences, tracking, context) differs from the order the
     * fields are declared in. get() must pass the values in this parameter order to match
     * Playable's constructor.
     */
    public HandlerFactory(Provider<SessionRetrofitService> provider, Provider<AppPreferences> provider2, Provider<TrackingDispatcher> provider3, Provider<Context> provider4) {
        this.apiProvider = provider;
        this.storeProvider = provider2;
        this.serviceProvider = provider3;
        this.contextProvider = provider4;
    }

    public static HandlerFactory create(Provider<SessionRetrofitService> provider, Provider<AppPreferences> provider2, Provider<TrackingDispatcher> provider3, Provider<Context> provider4) {
        return new HandlerFactory(provider, provider2, provider3, provider4);
    }

    public static Playable newInstance(SessionRetrofitService sessionRetrofitService, AppPreferences appPreferences, TrackingDispatcher trackingDispatcher, Context context) {
        return new Playable(sessionRetrofitService, appPreferences, trackingDispatcher, context);
    }

    @Override // javax.inject.Provider
    public Playable get() {
        // Each provider is resolved on every call, so any sharing of instances depends on the
        // providers themselves.
        return newInstance(this.apiProvider.get(), this.storeProvider.get(), this.serviceProvider.get(), this.contextProvider.get());
    }
}
