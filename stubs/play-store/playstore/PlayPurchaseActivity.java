// A local stand-in for the Google Play Store app: its purchase screen, opened by the buy intent of the billing service.
package playstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

/** Pays the purchase a test set, else answers as a user who leaves the payment screen; then closes. */
public final class PlayPurchaseActivity extends Activity {
    static final String EXTRA_PACKAGE = "package";
    static final String EXTRA_SKU = "sku";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonObject purchase = PlayStore.installed().pay(getIntent().getStringExtra(EXTRA_PACKAGE), getIntent().getStringExtra(EXTRA_SKU));
        Intent result = new Intent();
        if (purchase == null) {
            result.putExtras(PlayBillingService.answer(1)); // USER_CANCELED
            result.putExtra("DEBUG_MESSAGE", "The user left the payment screen.");
            setResult(RESULT_CANCELED, result);
        } else {
            result.putExtras(PlayBillingService.answer(0));
            result.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", PlayBillingService.list(purchase.toString()));
            result.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", PlayBillingService.list(""));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
