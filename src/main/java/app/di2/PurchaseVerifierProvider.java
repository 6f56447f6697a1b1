/*
 * Dagger factory for the BridaVoAssistant binding. get() resolves a SubscriptionUtils and a
 * SessionRetrofitService and passes them to FeatureModule.providePurchaseVerifier. That method
 * returns a new GooglePurchaseSubscriber, so every call yields a fresh instance.
 */
package app.di2;

import app.core.SubscriptionUtils;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseVerifierProvider implements Factory<BridaVoAssistant> {
    private final FeatureModule module;
    /**
     * Field names do not match the types they supply: purchaserProvider yields SubscriptionUtils
     * and zapiServiceProvider yields SessionRetrofitService.
     */
    private final Provider<SubscriptionUtils> purchaserProvider;
    private final Provider<SessionRetrofitService> zapiServiceProvider;

    public PurchaseVerifierProvider(FeatureModule module, Provider<SubscriptionUtils> purchaserProvider, Provider<SessionRetrofitService> zapiServiceProvider) {
        this.module = module;
        this.purchaserProvider = purchaserProvider;
        this.zapiServiceProvider = zapiServiceProvider;
    }

    @Override
    public BridaVoAssistant get() {
        return providePurchaseVerifier(module, purchaserProvider.get(), zapiServiceProvider.get());
    }

    public static PurchaseVerifierProvider create(FeatureModule module, Provider<SubscriptionUtils> purchaserProvider, Provider<SessionRetrofitService> zapiServiceProvider) {
        return new PurchaseVerifierProvider(module, purchaserProvider, zapiServiceProvider);
    }

    /**
     * Static path for callers with resolved inputs; a null result from the module throws a
     * NullPointerException.
     */
    public static BridaVoAssistant providePurchaseVerifier(FeatureModule instance, SubscriptionUtils purchaser, SessionRetrofitService zapiService) {
        return Preconditions.checkNotNullFromProvides(instance.providePurchaseVerifier(purchaser, zapiService));
    }
}
