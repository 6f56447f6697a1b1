// A local stand-in for the Google Play Store app: the in-app billing service (IInAppBillingService) the Play Billing library binds.
package playstore;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Answers the library's calls (their AIDL transaction codes) from the store. */
final class PlayBillingService extends Binder {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final PlayStore store;

    PlayBillingService(PlayStore store) {
        this.store = store;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        switch (code) {
            case 1: // isBillingSupported(apiVersion, packageName, type)
            case 10: // isBillingSupportedExtraParams(apiVersion, packageName, type, extraParams)
                reply.writeNoException();
                reply.writeInt(packageName != null && apiVersion >= 3 ? OK : DEVELOPER_ERROR);
                return true;
            case 2: // getSkuDetails(apiVersion, packageName, type, skusBundle)
            case 901: { // getSkuDetailsExtraParams(apiVersion, packageName, type, skusBundle, extraParams)
                String type = data.readString();
                Bundle skus = readBundle(data);
                Bundle answer = answer(OK);
                answer.putStringArrayList("DETAILS_LIST",
                        new ArrayList<>(store.skuDetails(type, skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST"))));
                return writeBundle(reply, answer);
            }
            case 3: // getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
            case 8: // getBuyIntentExtraParams(apiVersion, packageName, sku, type, developerPayload, extraParams)
                return writeBundle(reply, buyIntent(packageName, data.readString(), data.readString()));
            case 4: // getPurchases(apiVersion, packageName, type, continuationToken)
            case 9: // getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extraParams)
                // The continuation token is never read, so this stub returns every purchase in one
                // answer with no next-page token, while the Play Store can split a long list over
                // several calls.
                return writeBundle(reply, purchases(data.readString(), false));
            case 11: // getPurchaseHistory(apiVersion, packageName, type, continuationToken, extraParams)
                return writeBundle(reply, purchases(data.readString(), true));
            case 902: // acknowledgePurchaseExtraParams(apiVersion, packageName, purchaseToken, extraParams)
                return writeBundle(reply, answer(store.acknowledge(data.readString()) ? OK : ITEM_NOT_OWNED));
            default:
                reply.writeNoException();
                reply.writeInt(1);
                answer(DEVELOPER_ERROR).writeToParcel(reply, 0);
                return true;
        }
    }

    /** The purchase screen for a subscription the store sells and the user does not own yet. */
    private Bundle buyIntent(String packageName, String sku, String type) {
        // Only subscriptions can be bought in this stub, while the Play Store also sells one-time
        // "inapp" products through this call.
        if (!"subs".equals(type) || !store.sells(sku)) {
            return answer(ITEM_UNAVAILABLE);
        }
        if (store.owns(sku)) {
            return answer(ITEM_ALREADY_OWNED);
        }
        Intent screen = new Intent(store.app(), PlayPurchaseActivity.class)
                .putExtra(PlayPurchaseActivity.EXTRA_PACKAGE, packageName)
                .putExtra(PlayPurchaseActivity.EXTRA_SKU, sku);
        Bundle answer = answer(OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(store.app(), sku.hashCode(), screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }

    /** The user's purchases; a history record names only the product, its token and time. */
    private Bundle purchases(String type, boolean history) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JsonObject purchase : store.purchases(type)) {
            skus.add(purchase.get("productId").getAsString());
            JsonObject record = purchase;
            if (history) {
                record = new JsonObject();
                for (String field : new String[] {"productId", "purchaseToken", "purchaseTime"}) {
                    record.add(field, purchase.get(field));
                }
                record.addProperty("quantity", 1);
            }
            data.add(record.toString());
            // Each signature is an empty string in this stub, while the Play Store signs each
            // purchase's data with the app's key.
            signatures.add("");
        }
        Bundle answer = answer(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        answer.putString("DEBUG_MESSAGE", "");
        return answer;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static boolean writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
        return true;
    }

    static ArrayList<String> list(String value) {
        return new ArrayList<>(List.of(value));
    }
}
