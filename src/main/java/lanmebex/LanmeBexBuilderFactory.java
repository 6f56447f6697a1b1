/*
 * Dagger factory for LanmeBexEntity.Factory with no dependencies. create hands out one shared
 * factory, while get builds a new LanmeBexEntity.Factory on each call.
 */
package lanmebex;

import dagger.internal.Factory;

public final class LanmeBexBuilderFactory implements Factory<LanmeBexEntity.Factory> {

    /**
     * The holder defers creating the shared instance until create first touches it, and class
     * initialization runs only once.
     */
    private static final class InstanceHolder {
        private static final LanmeBexBuilderFactory INSTANCE = new LanmeBexBuilderFactory();

        static LanmeBexBuilderFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public LanmeBexEntity.Factory get() {
        return newInstance();
    }

    public static LanmeBexBuilderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static LanmeBexEntity.Factory newInstance() {
        return new LanmeBexEntity.Factory();
    }
}
