/*
 * Dagger factory for IntentFactory: it holds a UriFactory provider, and on every call get() pulls
 * a UriFactory from it and builds a new IntentFactory through the package-private constructor.
 */
package app.data;

public final class IntentFactoryFactory implements dagger.internal.Factory<IntentFactory> {
    private final javax.inject.Provider<UriFactory> provider;

    public IntentFactoryFactory(javax.inject.Provider<UriFactory> provider) {
        this.provider = provider;
    }

    public static IntentFactoryFactory create(javax.inject.Provider<UriFactory> provider) {
        return new IntentFactoryFactory(provider);
    }

    public static IntentFactory createInstance(UriFactory uriFactory) {
        return new IntentFactory(uriFactory);
    }

    @Override
    public IntentFactory get() {
        return createInstance(provider.get());
    }
}
