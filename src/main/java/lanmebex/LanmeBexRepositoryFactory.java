/*
 * Dagger factory that creates a LanmeBexDbDataSource from a LanmeBexDao and a
 * LanmeBexEntity.Factory, each obtained from a Provider.
 */
package lanmebex;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanmeBexRepositoryFactory implements Factory<LanmeBexDbDataSource> {
    private final Provider<LanmeBexDao> daoProvider;
    private final Provider<LanmeBexEntity.Factory> mapperProvider;

    public LanmeBexRepositoryFactory(Provider<LanmeBexDao> daoProvider, Provider<LanmeBexEntity.Factory> mapperProvider) {
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public LanmeBexDbDataSource get() {
        // Builds a new data source on each call, using whatever dao and entity factory the
        // providers return at that moment.
        return newInstance(this.daoProvider.get(), this.mapperProvider.get());
    }

    public static LanmeBexRepositoryFactory create(Provider<LanmeBexDao> daoProvider, Provider<LanmeBexEntity.Factory> mapperProvider) {
        return new LanmeBexRepositoryFactory(daoProvider, mapperProvider);
    }

    /**
     * Static path for building the data source directly, without providers.
     */
    public static LanmeBexDbDataSource newInstance(LanmeBexDao dao, LanmeBexEntity.Factory mapper) {
        return new LanmeBexDbDataSource(dao, mapper);
    }
}
