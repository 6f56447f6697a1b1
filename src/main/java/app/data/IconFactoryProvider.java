/*
 * Stateless Dagger factory for IconFactory: the holder class creates one shared factory instance
 * lazily, and each get() builds a new IconFactory.
 */
package app.data;

public final class IconFactoryProvider implements dagger.internal.Factory<IconFactory> {
    private static final class InstanceHolder {
        private static final IconFactoryProvider INSTANCE = new IconFactoryProvider();
    }

    public static IconFactoryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static IconFactory create() {
        return new IconFactory();
    }

    @Override
    public IconFactory get() {
        return create();
    }
}
