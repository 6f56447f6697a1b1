package app.di;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogBuilderFactory implements xj.d_2<AlertDialog.Builder> {
  private final AppModule module;

  private final sl.a_2<Context> contextProvider;

  public AlertDialogBuilderFactory(AppModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    return provideAlertDialogBuilder(module, contextProvider.get());
  }

  public static AlertDialogBuilderFactory create(AppModule module,
      sl.a_2<Context> contextProvider) {
    return new AlertDialogBuilderFactory(module, contextProvider);
  }

  public static AlertDialog.Builder provideAlertDialogBuilder(AppModule instance, Context context) {
    return xj.f_2.e(instance.provideAlertDialogBuilder(context));
  }
}
