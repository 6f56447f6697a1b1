/*
 * Stateless Dagger factory: a shared instance lives in a lazily loaded holder, and each get()
 * returns a new UriFactory.
 */
package app.data;

public final class UriFactoryFactory implements dagger.internal.Factory<UriFactory> {
    private static final class InstanceHolder {
        private static final UriFactoryFactory INSTANCE = new UriFactoryFactory();
    }

    public static UriFactoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static UriFactory create() {
        return new UriFactory();
    }

    @Override
    public UriFactory get() {
        return create();
    }
}
