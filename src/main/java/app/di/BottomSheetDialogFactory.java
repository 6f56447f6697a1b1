package app.di;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheetView;

public final class BottomSheetDialogFactory implements xj.d_2<AudioSubtitleBottomSheetView> {
  private final AppModule module;

  private final sl.a_2<FragmentManager> fragmentManagerProvider;

  public BottomSheetDialogFactory(AppModule module,
      sl.a_2<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public AudioSubtitleBottomSheetView get() {
    return provideBottomSheetDialog(module, fragmentManagerProvider.get());
  }

  public static BottomSheetDialogFactory create(AppModule module,
      sl.a_2<FragmentManager> fragmentManagerProvider) {
    return new BottomSheetDialogFactory(module, fragmentManagerProvider);
  }

  public static AudioSubtitleBottomSheetView provideBottomSheetDialog(AppModule instance,
      FragmentManager fragmentManager) {
    return xj.f_2.e(instance.provideBottomSheetDialogFactory(fragmentManager));
  }
}
