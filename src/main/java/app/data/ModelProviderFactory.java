/*
 * Stateless Dagger factory with a lazily created shared instance; every get() constructs a new
 * instance of its bound type with no arguments.
 */
package app.data;

public final class ModelProviderFactory implements dagger.internal.Factory<AmazonDeviceDetector> {
    private static final class InstanceHolder {
        private static final ModelProviderFactory INSTANCE = new ModelProviderFactory();
    }

    public static ModelProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AmazonDeviceDetector create() {
        return new AmazonDeviceDetector();
    }

    @Override
    public AmazonDeviceDetector get() {
        return create();
    }
}
