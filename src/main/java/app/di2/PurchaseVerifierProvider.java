package app.di2;

import app.core.Playable;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import bridavo.BridaVoAssistant;
import xj.d_2;
import xj.f_2;

public final class PurchaseVerifierProvider implements d_2<BridaVoAssistant> {
    public static BridaVoAssistant providePurchaseVerifier(FeatureModule instance, Playable purchaser, SessionRetrofitService zapiService) {
        return f_2.e(instance.providePurchaseVerifier(purchaser, zapiService));
    }
}
