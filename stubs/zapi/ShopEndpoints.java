// The local stand-in for the zapi backend: the shop's pages (the session's shop_url) and its purchase calls (subscribe, partner).
package zapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The shop web pages the app's shop screen loads (its products, each linking to the app's purchase link with the
 * shop's success and error pages), ZapiApi.subscribeAccount (a store receipt, verified against the store orders
 * of data.json) and ZapiApi.setPartner.
 */
final class ShopEndpoints {
    /** A receipt that matches no order of the store: zapi refuses it. */
    static final int RECEIPT_REFUSED = 321;
    static final int UNKNOWN_PARTNER = 331;

    private final ZapiData data;
    private final ZapiState state;

    ShopEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/shop", this::shop);
        router.route("GET", "/shop/success", call -> page(call, "Subscription active", "Your subscription is active."));
        router.route("GET", "/shop/error", call -> page(call, "Purchase not completed", "The purchase was not completed. You have not been charged."));
        router.route("POST", "/zapi/account/subscribe", this::subscribe);
        router.route("POST", "/zapi/session/partner/set", this::setPartner);
    }

    /** The products, each a link to the app's purchase link (the purchaseUrl the app passes) for its SKU. */
    private void shop(ZapiExchange call) throws IOException {
        String purchaseUrl = call.query("purchaseUrl");
        String base = "https://" + call.host();
        StringBuilder list = new StringBuilder();
        for (JsonElement element : data.shop().getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String sku = product.get("sku").getAsString();
            String item = product.get("title").getAsString() + " - " + product.get("price").getAsString();
            if (purchaseUrl == null) {
                list.append("<li>").append(item).append("</li>");
            } else {
                String link = purchaseUrl + "?selectedSku=" + encode(sku) + "&iapSuccessUrl=" + encode(base + "/shop/success")
                        + "&iapErrorUrl=" + encode(base + "/shop/error");
                list.append("<li><a data-sku=\"").append(sku).append("\" href=\"").append(link.replace("&", "&amp;"))
                        .append("\">").append(item).append("</a></li>");
            }
        }
        call.answerHtml(200, "Shop", "<ul>" + list + "</ul>");
    }

    private void page(ZapiExchange call, String title, String text) throws IOException {
        call.answerHtml(200, title, "<p>" + text + "</p>");
    }

    /** A Google Play receipt ({"purchase_data", "signature"}) of a purchase or a history record is checked against the store orders of data.json. */
    private void subscribe(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        if (!session.isLoggedIn()) {
            throw ZapiError.noSession();
        }
        JsonObject order = playOrder(call.field("shop_id"), call.field("receipt_data"));
        if (order == null) {
            throw new ZapiError(400, RECEIPT_REFUSED, null);
        }
        state.addSubscription(session.login(), new ZapiState.Subscription("android", order.get("sku").getAsString(),
                order.get("order_id").getAsString(), "true".equals(call.field("autorenew"))));
        success(call);
    }

    private void setPartner(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        String partner = call.field("partner");
        if (partner == null || !data.shop().getAsJsonArray("partners").contains(new JsonPrimitive(partner))) {
            throw new ZapiError(400, UNKNOWN_PARTNER, null);
        }
        session.setPartner(partner);
        success(call);
    }

    /** The order of data.json whose token and SKU (and order id and package, where named) the receipt's purchase data name, or null. */
    private JsonObject playOrder(String shopId, String receipt) {
        if (!"android".equals(shopId) || receipt == null) {
            return null;
        }
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(JsonParser.parseString(receipt).getAsJsonObject().get("purchase_data").getAsString())
                    .getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
            return null;
        }
        for (JsonElement element : data.shop().getAsJsonArray("play_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (matches(order, "purchase_token", purchase, "purchaseToken") && matches(order, "sku", purchase, "productId")
                    && matchesIfNamed(order, "order_id", purchase, "orderId") && matchesIfNamed(order, "package_name", purchase, "packageName")) {
                return order;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject order, String field, JsonObject purchase, String purchaseField) {
        return purchase.has(purchaseField) && order.get(field).getAsString().equals(purchase.get(purchaseField).getAsString());
    }

    /** A purchase history record names no order id nor package; a purchase does. */
    private static boolean matchesIfNamed(JsonObject order, String field, JsonObject purchase, String purchaseField) {
        return !purchase.has(purchaseField) || matches(order, field, purchase, purchaseField);
    }

    private static void success(ZapiExchange call) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        call.answer(200, body);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
