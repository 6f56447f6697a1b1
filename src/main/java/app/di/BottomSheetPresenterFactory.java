package app.di;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener;

public final class BottomSheetPresenterFactory implements xj.d_2<MediaTrackSelectionListener> {
  private final AppModule module;

  private final sl.a_2<MediaBottomSheetPresenter> presenterProvider;

  public BottomSheetPresenterFactory(AppModule module,
      sl.a_2<MediaBottomSheetPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaTrackSelectionListener get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static BottomSheetPresenterFactory create(AppModule module,
      sl.a_2<MediaBottomSheetPresenter> presenterProvider) {
    return new BottomSheetPresenterFactory(module, presenterProvider);
  }

  public static MediaTrackSelectionListener providePresenter(AppModule instance,
      MediaBottomSheetPresenter presenter) {
    return xj.f_2.e(instance.provideBottomSheetPresenter(presenter));
  }
}
