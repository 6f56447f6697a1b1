/*
 * Builds MediaBottomSheetPresenter instances for Dagger from five injected providers: the
 * audio/subtitle bottom sheet view, a language-name use case, a media track factory, a string
 * resolver and a tracker. get() reads every provider again and passes the results to provide,
 * which constructs a new presenter on each call.
 */
package com.lanvonex.mobile.components.bottomsheet;

import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory;

import app.data.StringResolver;

import tracking.ZTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BottomSheetPresenterFactory implements Factory<MediaBottomSheetPresenter> {
  /**
   * The provider field names do not match what they supply. itemProvider gives the view,
   * languageProvider the use case, settingsProvider the track factory, presenterProvider the
   * string resolver and tipsProvider the tracker.
   */
  private final Provider<AudioSubtitleBottomSheetView> itemProvider;

  private final Provider<GetLanguageNameUseCase> languageProvider;

  private final Provider<LanguageNameMediaTrackFactory> settingsProvider;

  private final Provider<StringResolver> presenterProvider;

  private final Provider<ZTracker> tipsProvider;

  public BottomSheetPresenterFactory(Provider<AudioSubtitleBottomSheetView> itemProvider,
      Provider<GetLanguageNameUseCase> languageProvider,
      Provider<LanguageNameMediaTrackFactory> settingsProvider,
      Provider<StringResolver> presenterProvider, Provider<ZTracker> tipsProvider) {
    this.itemProvider = itemProvider;
    this.languageProvider = languageProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.tipsProvider = tipsProvider;
  }

  public static BottomSheetPresenterFactory create(
      Provider<AudioSubtitleBottomSheetView> itemProvider,
      Provider<GetLanguageNameUseCase> languageProvider,
      Provider<LanguageNameMediaTrackFactory> settingsProvider,
      Provider<StringResolver> presenterProvider, Provider<ZTracker> tipsProvider) {
    return new BottomSheetPresenterFactory(itemProvider, languageProvider, settingsProvider, presenterProvider, tipsProvider);
  }

  /**
   * Lets a caller build a presenter from already-resolved dependencies without going through
   * providers; get() uses this same path.
   */
  public static MediaBottomSheetPresenter provide(
      AudioSubtitleBottomSheetView audioSubtitleBottomSheetView,
      GetLanguageNameUseCase getLanguageNameUseCase,
      LanguageNameMediaTrackFactory languageNameMediaTrackFactory,
      StringResolver stringResolver,
      ZTracker zTracker) {
    return new MediaBottomSheetPresenter(audioSubtitleBottomSheetView, getLanguageNameUseCase, languageNameMediaTrackFactory, stringResolver, zTracker);
  }

  @Override
  public MediaBottomSheetPresenter get() {
    // Resolves all five providers on every call, in the order the fields are declared, before
    // constructing the presenter.
    return provide(itemProvider.get(), languageProvider.get(), settingsProvider.get(), presenterProvider.get(), tipsProvider.get());
  }
}
