/*
 * Supplies a ProgramBottomSheetDialogFragment.Factory from AppModule, which constructs a new
 * factory object on each get() without any other dependency. A null result throws from
 * checkNotNullFromProvides. ApplicationComponent exposes this type through
 * provideProgramBottomSheetFactory.
 */
package app.di;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public final class ProgramBottomSheetFactory implements dagger.internal.Factory<ProgramBottomSheetDialogFragment.Factory> {
  private final AppModule module;

  public ProgramBottomSheetFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgramBottomSheetDialogFragment.Factory get() {
    return provideProgramBottomSheet(module);
  }

  public static ProgramBottomSheetFactory create(AppModule module) {
    return new ProgramBottomSheetFactory(module);
  }

  public static ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheet(AppModule instance
      ) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProgramBottomSheetFactory());
  }
}
