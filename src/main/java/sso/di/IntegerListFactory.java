/*
 * Dagger factory that collects three request codes into a list through
 * SsoRequestCodes.requestCodes and rejects a null list. In SsoComponent the three providers come
 * from GoogleRequestCodeFactory, ConfigIntFactory and OneTapRequestCodeFactory, in that order, and
 * the resulting list feeds SelectionFactory.
 */
package sso.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IntegerListFactory implements Factory<List<Integer>> {
    private final Provider<Integer> firstValueProvider;
    private final SsoRequestCodes module;
    private final Provider<Integer> secondValueProvider;
    private final Provider<Integer> thirdValueProvider;

    public IntegerListFactory(SsoRequestCodes module, Provider<Integer> firstValueProvider, Provider<Integer> secondValueProvider, Provider<Integer> thirdValueProvider) {
        this.module = module;
        this.firstValueProvider = firstValueProvider;
        this.secondValueProvider = secondValueProvider;
        this.thirdValueProvider = thirdValueProvider;
    }

    public static IntegerListFactory create(SsoRequestCodes module, Provider<Integer> firstValueProvider, Provider<Integer> secondValueProvider, Provider<Integer> thirdValueProvider) {
        return new IntegerListFactory(module, firstValueProvider, secondValueProvider, thirdValueProvider);
    }

    public static List<Integer> proxyIntegerList(SsoRequestCodes instance, int requestCode, int requestCode2, int requestCode3) {
        return Preconditions.checkNotNullFromProvides(instance.requestCodes(requestCode, requestCode2, requestCode3));
    }

    @Override
    public List<Integer> get() {
        // Each Integer is unboxed with intValue, so a provider that yields null throws
        // NullPointerException here before the module is called.
        return proxyIntegerList(this.module, this.firstValueProvider.get().intValue(), this.secondValueProvider.get().intValue(), this.thirdValueProvider.get().intValue());
    }
}
