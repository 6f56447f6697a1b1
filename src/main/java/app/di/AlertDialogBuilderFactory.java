/*
 * Provides a new AlertDialog.Builder on each get(). The Context is pulled from its provider at
 * call time and passed to AppModule.provideAlertDialogBuilder, which constructs the builder, so
 * dialogs take their theme from that Context.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogBuilderFactory implements dagger.internal.Factory<AlertDialog.Builder> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AlertDialogBuilderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    // Builders are mutable, and the module creates a fresh one per call, so callers never share
    // builder state.
    return provideAlertDialogBuilder(module, contextProvider.get());
  }

  public static AlertDialogBuilderFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AlertDialogBuilderFactory(module, contextProvider);
  }

  public static AlertDialog.Builder provideAlertDialogBuilder(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAlertDialogBuilder(context));
  }
}
