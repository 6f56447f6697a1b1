package com.lanvonex.core.epg;

import com.lanvonex.core.dagger.application.AppComponent;

public final class DaggerEpgComponent implements EpgWorkerComponent {
  private final AppComponent applicationComponent;

  private DaggerEpgComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  private EpgDbShrinkerUseCase createShrinker() {
    return new EpgDbShrinkerUseCase(xj.f_2.d(applicationComponent.getEpgLoader()), xj.f_2.d(applicationComponent.getCastSessionManager()));
  }

  private EpgShrinkingWorker fillShrinkingWorker(EpgShrinkingWorker instance) {
    EpgShrinkingWorker_MembersInjector.injectShrinker(instance, createShrinker());
    return instance;
  }

  private UpdateEpgUseCase createUpdateTask() {
    return new UpdateEpgUseCase(xj.f_2.d(applicationComponent.getSessionManager()), xj.f_2.d(applicationComponent.getEpgDataSource()), xj.f_2.d(applicationComponent.getEpgLoader()), xj.f_2.d(applicationComponent.getAnalyticsLogger()));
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
      this.applicationComponent = xj.f_2.b(applicationComponent);
      return this;
    }

    @Override
    public EpgWorkerComponent build() {
      xj.f_2.a(applicationComponent, AppComponent.class);
      return new DaggerEpgComponent(applicationComponent);
    }
  }
}
