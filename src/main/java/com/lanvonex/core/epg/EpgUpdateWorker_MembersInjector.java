package com.lanvonex.core.epg;

public final class EpgUpdateWorker_MembersInjector {
  public static void injectUpdateTask(EpgUpdateWorker instance, UpdateEpgUseCase updateTask) {
    instance.useCase = updateTask;
  }
}
