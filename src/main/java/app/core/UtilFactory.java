/*
 * Dagger factory that builds a ProgramDateFormatter from a Context, a StringResolver and a
 * LocaleProvider. get() resolves all three providers on each call and passes them to newInstance
 * in that order, so every call yields a new formatter.
 */
package app.core;

import android.content.Context;

import app.data.LocaleProvider;
import app.data.StringResolver;

import com.lanvonex.core.util.ProgramDateFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilFactory implements Factory<ProgramDateFormatter> {
    private final Provider<Context> contextProvider;

    private final Provider<StringResolver> stringResolverProvider;

    private final Provider<LocaleProvider> localeProviderProvider;

    /**
     * The parameter order (context, string resolver, locale provider) is the order newInstance and
     * ProgramDateFormatter's constructor expect. Changing it here requires matching changes in
     * create and get().
     */
    public UtilFactory(Provider<Context> provider, Provider<StringResolver> provider2, Provider<LocaleProvider> provider3) {
        this.contextProvider = provider;
        this.stringResolverProvider = provider2;
        this.localeProviderProvider = provider3;
    }

    public static UtilFactory create(Provider<Context> provider, Provider<StringResolver> provider2, Provider<LocaleProvider> provider3) {
        return new UtilFactory(provider, provider2, provider3);
    }

    public static ProgramDateFormatter newInstance(Context context, StringResolver stringResolver, LocaleProvider localeProvider) {
        return new ProgramDateFormatter(context, stringResolver, localeProvider);
    }

    @Override // javax.inject.Provider
    public ProgramDateFormatter get() {
        return newInstance(this.contextProvider.get(), this.stringResolverProvider.get(), this.localeProviderProvider.get());
    }
}
