// A local stand-in for the Google Play Store app of the test device: its billing service and purchase screen, on the products of stubs/zapi/data.json.
package playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the Play Billing library needs of the Play Store app: the billing service it binds ({@link PlayBillingService})
 * and the purchase screen its buy intent opens ({@link PlayPurchaseActivity}). The store sells the shop's products;
 * a purchase is unpaid (the user leaves the payment screen) unless a test's own call sets one with {@link #setPurchase}.
 * It signs nothing: the purchase data it hands out carries no signature.
 */
public final class PlayStore {
    public static final String PACKAGE = "com.android.vending";
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private static volatile PlayStore installed;

    private final Application app;
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, JsonObject> paidOrders = new ConcurrentHashMap<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private final List<String> acknowledged = new ArrayList<>();

    private PlayStore(Application app, JsonObject shop) {
        this.app = app;
        for (JsonElement product : shop.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
    }

    /** Installs the store on the test device: the billing service becomes bindable by its action and package. */
    public static PlayStore install(Application app, JsonObject shop) {
        PlayStore store = new PlayStore(app, shop);
        ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".billing.InAppBillingService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        Intent bind = new Intent(BIND_ACTION).setPackage(PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(service), service,
                new PlayBillingService(store));
        installed = store;
        return store;
    }

    static PlayStore installed() {
        return installed;
    }

    /** The next purchase of the SKU is paid, as the store's order with this id and token. */
    public void setPurchase(String sku, String orderId, String purchaseToken) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("purchaseToken", purchaseToken);
        paidOrders.put(sku, order);
    }

    /** The store account already owns the subscription, bought earlier as the store's order with this id and token. */
    public synchronized void addPastPurchase(String packageName, String sku, String orderId, String purchaseToken) {
        setPurchase(sku, orderId, purchaseToken);
        pay(packageName, sku).addProperty("acknowledged", true);
    }

    /** The purchase tokens the app acknowledged. */
    public synchronized List<String> acknowledged() {
        return List.copyOf(acknowledged);
    }

    Application app() {
        return app;
    }

    /** The SkuDetails JSON of the requested subscription products the store sells. */
    List<String> skuDetails(String type, List<String> skus) {
        List<String> details = new ArrayList<>();
        for (JsonObject product : products) {
            String sku = product.get("sku").getAsString();
            if ("subs".equals(type) && skus != null && skus.contains(sku)) {
                JsonObject json = new JsonObject();
                json.addProperty("productId", sku);
                json.addProperty("type", type);
                json.addProperty("title", product.get("title").getAsString() + " (TV Play)");
                json.addProperty("description", product.get("description").getAsString());
                json.addProperty("price", product.get("price").getAsString());
                json.addProperty("price_amount_micros", product.get("price_amount_micros").getAsLong());
                json.addProperty("price_currency_code", product.get("price_currency_code").getAsString());
                json.addProperty("subscriptionPeriod", product.get("subscription_period").getAsString());
                details.add(json.toString());
            }
        }
        return details;
    }

    boolean sells(String sku) {
        return products.stream().anyMatch(product -> product.get("sku").getAsString().equals(sku));
    }

    synchronized boolean owns(String sku) {
        return purchases.stream().anyMatch(purchase -> purchase.get("productId").getAsString().equals(sku));
    }

    /** The user on the payment screen: a purchase set by the test is paid, any other is left unpaid. */
    synchronized JsonObject pay(String packageName, String sku) {
        JsonObject order = paidOrders.remove(sku);
        if (order == null) {
            return null;
        }
        JsonObject purchase = order.deepCopy();
        purchase.addProperty("packageName", packageName);
        purchase.addProperty("productId", sku);
        purchase.addProperty("purchaseTime", System.currentTimeMillis());
        purchase.addProperty("purchaseState", 0);
        purchase.addProperty("autoRenewing", true);
        purchase.addProperty("acknowledged", false);
        purchases.add(purchase);
        return purchase;
    }

    /** The user's purchases of the type, latest last. */
    synchronized List<JsonObject> purchases(String type) {
        return "subs".equals(type) ? List.copyOf(purchases) : List.of();
    }

    synchronized boolean acknowledge(String purchaseToken) {
        for (JsonObject purchase : purchases) {
            if (purchase.get("purchaseToken").getAsString().equals(purchaseToken)) {
                purchase.addProperty("acknowledged", true);
                acknowledged.add(purchaseToken);
                return true;
            }
        }
        return false;
    }
}
