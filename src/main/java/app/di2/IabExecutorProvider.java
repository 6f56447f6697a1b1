package app.di2;

import android.app.Application;

import variant.VariantProvider;
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IabExecutorProvider implements Factory<PurchaseExecutor> {
    public static PurchaseExecutor provideIabExecutor(FeatureModule instance, Application application, VariantProvider appInitializer, BridaVoAssistant purchaseVerifier) {
        return Preconditions.checkNotNullFromProvides(instance.provideIabExecutor(application, appInitializer, purchaseVerifier));
    }
}
