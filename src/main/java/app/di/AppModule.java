/*
 * Groups app-level bindings, most of which build a new object on each call: dialog builders, the
 * purchase interactor, bottom sheet views and the variant repository. Two bindings only adapt
 * types: provideAccountRepository exposes a VariantInitializer as a VariantProvider, and
 * provideBottomSheetPresenter returns the injected presenter as a MediaTrackSelectionListener. The
 * purchase interactor takes that VariantProvider, so the tenant config reaches purchases through
 * it.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheetView;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetViewImpl;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.base.DefaultTenantConfig;
import app.variant.VariantInitializer;
import variant.VariantProvider;

public class AppModule {

  AlertDialog.Builder provideAlertDialogBuilder(Context context) {return new AlertDialog.Builder(context);}

  GooglePurchaseInteractor providePurchaseClient(Application application, VariantProvider accountRepository) {
    return GooglePurchaseInteractor.GooglePurchaseInteractorFactory.create(application, accountRepository);
  }

  AudioSubtitleBottomSheetView provideBottomSheetDialogFactory(FragmentManager fragmentManager) {
    // Each call builds a new AudioSubtitleBottomSheet and pairs it with the caller's
    // FragmentManager.
    return new BottomSheetViewImpl(new AudioSubtitleBottomSheet(), fragmentManager);
  }

  ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheetFactory() {
    return new ProgramBottomSheetDialogFragment.Factory();
  }

  VariantProvider provideAccountRepository(DefaultTenantConfig tenantConfig) {
    return new VariantInitializer(tenantConfig);
  }

  MediaTrackSelectionListener provideBottomSheetPresenter(
          MediaBottomSheetPresenter mediaBottomSheetPresenter
  ) {
    // No new object is created: the same presenter instance serves both types, so its scope alone
    // decides whether it is shared.
    return mediaBottomSheetPresenter;
  }
}
