/*
 * Supplies the audio and subtitle bottom sheet view. Each get() reads a FragmentManager from its
 * provider and passes it to AppModule.provideBottomSheetDialogFactory, which pairs a new
 * AudioSubtitleBottomSheet with that manager inside a BottomSheetViewImpl. A null result throws
 * from checkNotNullFromProvides.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheetView;

public final class BottomSheetDialogFactory implements dagger.internal.Factory<AudioSubtitleBottomSheetView> {
  private final AppModule module;

  private final javax.inject.Provider<FragmentManager> fragmentManagerProvider;

  public BottomSheetDialogFactory(AppModule module,
      javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public AudioSubtitleBottomSheetView get() {
    // The FragmentManager is resolved on every call, so each view is tied to whichever manager the
    // graph binds at that moment.
    return provideBottomSheetDialog(module, fragmentManagerProvider.get());
  }

  public static BottomSheetDialogFactory create(AppModule module,
      javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
    return new BottomSheetDialogFactory(module, fragmentManagerProvider);
  }

  public static AudioSubtitleBottomSheetView provideBottomSheetDialog(AppModule instance,
      FragmentManager fragmentManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBottomSheetDialogFactory(fragmentManager));
  }
}
