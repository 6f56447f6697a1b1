package app.di2;

import com.lanvonex.core.player.Playable;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseVerifierProvider implements Factory<BridaVoAssistant> {
    private final FeatureModule module;
    private final Provider<Playable> purchaserProvider;
    private final Provider<SessionRetrofitService> zapiServiceProvider;

    public PurchaseVerifierProvider(FeatureModule module, Provider<Playable> purchaserProvider, Provider<SessionRetrofitService> zapiServiceProvider) {
        this.module = module;
        this.purchaserProvider = purchaserProvider;
        this.zapiServiceProvider = zapiServiceProvider;
    }

    @Override
    public BridaVoAssistant get() {
        return providePurchaseVerifier(module, purchaserProvider.get(), zapiServiceProvider.get());
    }

    public static PurchaseVerifierProvider create(FeatureModule module, Provider<Playable> purchaserProvider, Provider<SessionRetrofitService> zapiServiceProvider) {
        return new PurchaseVerifierProvider(module, purchaserProvider, zapiServiceProvider);
    }

    public static BridaVoAssistant providePurchaseVerifier(FeatureModule instance, Playable purchaser, SessionRetrofitService zapiService) {
        return Preconditions.checkNotNullFromProvides(instance.providePurchaseVerifier(purchaser, zapiService));
    }
}
