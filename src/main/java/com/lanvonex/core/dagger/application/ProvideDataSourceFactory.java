/*
 * Dagger factory for ProgramProgressRepository, combining a ProgressZapiInterface, a DateUtils and
 * a ProgressDao through AppModule.provideDataSource. ProgressZapiInterface is a type NetworkModule
 * creates from Retrofit, and ProgressDao is the type ProvideDatabaseDaoFactory yields. The
 * repository is therefore assembled from a remote API and a local DAO.
 */
package com.lanvonex.core.dagger.application;

import app.progress.ProgressDao;
import app.progress2.ProgressZapiInterface;
import app.core.DateUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import progress.ProgramProgressRepository;

public final class ProvideDataSourceFactory implements Factory<ProgramProgressRepository> {
  private final AppModule module;

  private final Provider<ProgressZapiInterface> serviceProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<ProgressDao> databaseProvider;

  public ProvideDataSourceFactory(AppModule module, Provider<ProgressZapiInterface> serviceProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<ProgressDao> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProgramProgressRepository get() {
    // Arguments resolve left to right: the service first, then the date utilities, then the DAO,
    // matching the proxy method's parameter order.
    return proxyProvideDataSource(module, serviceProvider.get(), dateUtilsProvider.get(), databaseProvider.get());
  }

  public static ProvideDataSourceFactory create(AppModule module,
      Provider<ProgressZapiInterface> serviceProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<ProgressDao> databaseProvider) {
    return new ProvideDataSourceFactory(module, serviceProvider, dateUtilsProvider, databaseProvider);
  }

  public static ProgramProgressRepository proxyProvideDataSource(AppModule instance,
      ProgressZapiInterface service, DateUtils dateFormatUtils, ProgressDao database) {
    // Null from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(service, dateFormatUtils, database));
  }
}
