package app.data;

public final class IntentFactoryFactory implements xj.d_2<IntentFactory> {
    private final sl.a_2<UriFactory> provider;

    public IntentFactoryFactory(sl.a_2<UriFactory> provider) {
        this.provider = provider;
    }

    public static IntentFactoryFactory create(sl.a_2<UriFactory> provider) {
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
