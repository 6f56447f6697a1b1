/*
 * Stateless Dagger factory: a single shared instance lives in the holder class and is created on
 * the first getInstance call, and every get() returns a new MainLooperProvider.
 */
package app.data;

public final class MainLooperProviderFactory implements dagger.internal.Factory<MainLooperProvider> {
    private static final class InstanceHolder {
        private static final MainLooperProviderFactory INSTANCE = new MainLooperProviderFactory();
    }

    public static MainLooperProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MainLooperProvider create() {
        return new MainLooperProvider();
    }

    @Override
    public MainLooperProvider get() {
        return create();
    }
}
