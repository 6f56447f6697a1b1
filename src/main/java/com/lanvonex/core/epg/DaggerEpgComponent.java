/*
 * Supplies EPG background workers with their use cases, drawing every dependency from the one
 * AppComponent this component holds. A Builder must be given that AppComponent before build().
 * Each inject call constructs a fresh use case and hands it to the worker's members-injector, so
 * no instance is shared between workers or calls.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.dagger.application.AppComponent;

public final class DaggerEpgComponent implements EpgWorkerComponent {
  private final AppComponent applicationComponent;

  private DaggerEpgComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  private EpgDbShrinkerUseCase createShrinker() {
    // A new EpgCache over the app prefs is created on each call; a null returned by the
    // AppComponent for either provision fails here.
    return new EpgDbShrinkerUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDbEpgDataSource()), new com.lanvonex.core.epg.EpgCache(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs())));
  }

  private EpgShrinkingWorker fillShrinkingWorker(EpgShrinkingWorker instance) {
    EpgShrinkingWorker_MembersInjector.injectShrinker(instance, createShrinker());
    return instance;
  }

  private UpdateEpgUseCase createUpdateTask() {
    // The four provisions are passed in constructor order, and a null from any of them aborts
    // creation.
    return new UpdateEpgUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getZapiEpgDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDbEpgDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
  }

  private EpgUpdateWorker fillUpdateWorker(EpgUpdateWorker instance) {
    EpgUpdateWorker_MembersInjector.injectUpdateTask(instance, createUpdateTask());
    return instance;
  }

  public static EpgWorkerComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void injectEpgShrinkingWorker(EpgShrinkingWorker worker) {
    fillShrinkingWorker(worker);
  }

  @Override
  public void injectEpgUpdateWorker(EpgUpdateWorker worker) {
    fillUpdateWorker(worker);
  }

  private static final class Builder implements EpgWorkerComponent.Builder {
    private AppComponent applicationComponent;

    @Override
    public  Builder applicationComponent(AppComponent applicationComponent) {
      // A null argument is rejected here, at once, instead of later in build().
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public EpgWorkerComponent build() {
      // Throws IllegalStateException when applicationComponent was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerEpgComponent(applicationComponent);
    }
  }
}
