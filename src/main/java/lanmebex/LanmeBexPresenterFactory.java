/*
 * Dagger factory that builds a LanmeBexRepository from a LanmeBexZapiDataSource, a
 * LanmeBexDbDataSource and a SessionManager, each pulled from its own Provider.
 */
package lanmebex;

import session2.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanmeBexPresenterFactory implements Factory<LanmeBexRepository> {
    private final Provider<SessionManager> clockProvider;
    private final Provider<LanmeBexDbDataSource> repositoryProvider;
    private final Provider<LanmeBexZapiDataSource> viewModelProvider;

    public LanmeBexPresenterFactory(Provider<LanmeBexZapiDataSource> viewModelProvider, Provider<LanmeBexDbDataSource> repositoryProvider, Provider<SessionManager> clockProvider) {
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public LanmeBexRepository get() {
        // Each call asks all three providers again and builds a new repository. Whether the
        // dependencies are shared depends on how those providers are scoped.
        return newInstance(this.viewModelProvider.get(), this.repositoryProvider.get(), this.clockProvider.get());
    }

    public static LanmeBexPresenterFactory create(Provider<LanmeBexZapiDataSource> viewModelProvider, Provider<LanmeBexDbDataSource> repositoryProvider, Provider<SessionManager> clockProvider) {
        return new LanmeBexPresenterFactory(viewModelProvider, repositoryProvider, clockProvider);
    }

    /**
     * Argument order must match the LanmeBexRepository constructor: the Zapi source, then the
     * database source, then the session manager.
     */
    public static LanmeBexRepository newInstance(LanmeBexZapiDataSource viewModel, LanmeBexDbDataSource repository, SessionManager clock) {
        return new LanmeBexRepository(viewModel, repository, clock);
    }
}
