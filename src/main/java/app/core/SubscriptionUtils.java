package app.core;

import com.google.gson.JsonObject;

import billing.Purchase2;
import billing.PurchaseHistoryRecord2;

import javax.inject.Inject;

/** Builds the receipt of a Google Play purchase that zapi's subscribe call verifies: the purchase data and its signature. */
public class SubscriptionUtils {

    @Inject
    public SubscriptionUtils() {
    }

    public String fromPurchase(Purchase2 purchase) {
        return createReceipt(purchase.getOriginalJson(), purchase.getSignature());
    }

    public String fromPurchaseHistoryRecord(PurchaseHistoryRecord2 purchaseHistoryRecord) {
        return createReceipt(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());
    }

    private static String createReceipt(String purchaseData, String signature) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("purchase_data", purchaseData);
        receipt.addProperty("signature", signature);
        return receipt.toString();
    }
}
