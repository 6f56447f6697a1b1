/*
 * Sets a worker's epgDbShrinkingUseCase field directly, so that field must be visible within this
 * package.
 */
package com.lanvonex.core.epg;

public final class EpgShrinkingWorker_MembersInjector {
  public static void injectShrinker(EpgShrinkingWorker instance, EpgDbShrinkerUseCase shrinker) {
    instance.epgDbShrinkingUseCase = shrinker;
  }
}
