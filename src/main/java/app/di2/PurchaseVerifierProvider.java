package app.di2;

import app.core.Playable;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseVerifierProvider implements Factory<BridaVoAssistant> {
    public static BridaVoAssistant providePurchaseVerifier(FeatureModule instance, Playable purchaser, SessionRetrofitService zapiService) {
        return Preconditions.checkNotNullFromProvides(instance.providePurchaseVerifier(purchaser, zapiService));
    }
}
