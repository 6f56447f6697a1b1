/*
 * Exposes a MediaBottomSheetPresenter under the MediaTrackSelectionListener type. get() takes the
 * presenter from its provider, and AppModule.provideBottomSheetPresenter returns that same object
 * unchanged, so no new instance is created here.
 */
package app.di;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener;

public final class BottomSheetPresenterFactory implements dagger.internal.Factory<MediaTrackSelectionListener> {
  private final AppModule module;

  private final javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider;

  public BottomSheetPresenterFactory(AppModule module,
      javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaTrackSelectionListener get() {
    // Whether two get() calls share a presenter depends only on presenterProvider. This factory
    // adds no caching of its own, and a null presenter throws.
    return providePresenter(module, presenterProvider.get());
  }

  public static BottomSheetPresenterFactory create(AppModule module,
      javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider) {
    return new BottomSheetPresenterFactory(module, presenterProvider);
  }

  public static MediaTrackSelectionListener providePresenter(AppModule instance,
      MediaBottomSheetPresenter presenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBottomSheetPresenter(presenter));
  }
}
