package app.di2;

import android.app.Application;

import appinit.AppInitializer;
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor;
import bridavo.BridaVoAssistant;
import xj.d_2;
import xj.f_2;

public final class IabExecutorProvider implements d_2<PurchaseExecutor> {
    public static PurchaseExecutor provideIabExecutor(FeatureModule instance, Application application, AppInitializer appInitializer, BridaVoAssistant purchaseVerifier) {
        return f_2.e(instance.provideIabExecutor(application, appInitializer, purchaseVerifier));
    }
}
