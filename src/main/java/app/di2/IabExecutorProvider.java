/*
 * Dagger factory producing a PurchaseExecutor. Each get() resolves the Application, the
 * VariantProvider and the BridaVoAssistant from their providers, in that order. It passes them to
 * FeatureModule.provideIabExecutor, which delegates to
 * PurchaseExecutor.PurchaseExecutorFactory.create. Any work those three providers do happens
 * inside this get() call.
 */
package app.di2;

import android.app.Application;

import variant.VariantProvider;
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor;
import bridavo.BridaVoAssistant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IabExecutorProvider implements Factory<PurchaseExecutor> {
    private final FeatureModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<VariantProvider> appInitializerProvider;
    private final Provider<BridaVoAssistant> purchaseVerifierProvider;

    public IabExecutorProvider(FeatureModule module, Provider<Application> applicationProvider, Provider<VariantProvider> appInitializerProvider, Provider<BridaVoAssistant> purchaseVerifierProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.appInitializerProvider = appInitializerProvider;
        this.purchaseVerifierProvider = purchaseVerifierProvider;
    }

    @Override
    public PurchaseExecutor get() {
        return provideIabExecutor(module, applicationProvider.get(), appInitializerProvider.get(), purchaseVerifierProvider.get());
    }

    public static IabExecutorProvider create(FeatureModule module, Provider<Application> applicationProvider, Provider<VariantProvider> appInitializerProvider, Provider<BridaVoAssistant> purchaseVerifierProvider) {
        return new IabExecutorProvider(module, applicationProvider, appInitializerProvider, purchaseVerifierProvider);
    }

    /**
     * A null executor from the module is turned into a NullPointerException here instead of
     * reaching the caller.
     */
    public static PurchaseExecutor provideIabExecutor(FeatureModule instance, Application application, VariantProvider appInitializer, BridaVoAssistant purchaseVerifier) {
        return Preconditions.checkNotNullFromProvides(instance.provideIabExecutor(application, appInitializer, purchaseVerifier));
    }
}
