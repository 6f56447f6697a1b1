package app.di2;

import com.lanvonex.core.player.Playable;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseVerifierProvider implements Factory<BridaVoAssistant> {
    public static BridaVoAssistant providePurchaseVerifier(FeatureModule instance, Playable purchaser, SessionRetrofitService zapiService) {
        return Preconditions.checkNotNullFromProvides(instance.providePurchaseVerifier(purchaser, zapiService));
    }
}
