// Stand-in for the store's billing service (IInAppBillingService) that the anjlab BillingProcessor binds: answers unpaid.
package host;

import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the subscriptions in the data file /skus.json, owns nothing unless a test gives it a
 * subscription, and answers every buy or update as not bought (USER_CANCELED, no intent).
 * No signature is made: owned purchases carry an empty one.
 */
public class BillingStandIn extends IInAppBillingService.Stub {
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    private final List<String> owned = new ArrayList<>();
    private final List<String> buyRequests = new ArrayList<>();

    public BillingStandIn() {
        for (JsonElement element : ApiServer.readData("/skus.json").getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            skus.put(sku.get("productId").getAsString(), sku);
        }
    }

    /** The intent BillingProcessor binds (action and package as in its getBindServiceIntent). */
    public static Intent bindIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }

    /** For tests only: from now on getPurchases lists this subscription as owned. */
    public synchronized void giveSubscription(String productId) {
        owned.add(productId);
    }

    /** The buy and update requests in order: "buy <sku>" or "replace <new sku> <- <old skus>". */
    public synchronized List<String> buyRequests() {
        return new ArrayList<>(buyRequests);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean known = Constants.PRODUCT_TYPE_MANAGED.equals(type) || Constants.PRODUCT_TYPE_SUBSCRIPTION.equals(type);
        return known && apiVersion >= Constants.GOOGLE_API_VERSION && apiVersion <= Constants.GOOGLE_API_VR_SUPPORTED_VERSION
                ? Constants.BILLING_RESPONSE_RESULT_OK : Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return isBillingSupported(apiVersion, packageName, type);
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> ids = skusBundle.getStringArrayList(Constants.PRODUCTS_LIST);
        if (ids != null) {
            for (String id : ids) {
                JsonObject sku = skus.get(id);
                if (sku != null && sku.get("type").getAsString().equals(type)) {
                    details.add(sku.toString());
                }
            }
        }
        Bundle reply = new Bundle();
        reply.putInt(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_OK);
        reply.putStringArrayList(Constants.DETAILS_LIST, details);
        return reply;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> purchases = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if (Constants.PRODUCT_TYPE_SUBSCRIPTION.equals(type)) {
            for (String productId : owned) {
                JsonObject purchase = new JsonObject();
                purchase.addProperty(Constants.RESPONSE_PACKAGE_NAME, packageName);
                purchase.addProperty(Constants.RESPONSE_PRODUCT_ID, productId);
                purchase.addProperty(Constants.RESPONSE_PURCHASE_TIME, System.currentTimeMillis());
                purchase.addProperty(Constants.RESPONSE_PURCHASE_STATE, 0);
                purchase.addProperty(Constants.RESPONSE_PURCHASE_TOKEN, "standin-token-" + productId);
                purchase.addProperty(Constants.RESPONSE_AUTO_RENEWING, true);
                purchases.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle reply = new Bundle();
        reply.putInt(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_OK);
        reply.putStringArrayList(Constants.INAPP_PURCHASE_DATA_LIST, purchases);
        reply.putStringArrayList(Constants.INAPP_DATA_SIGNATURE_LIST, signatures);
        return reply;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                     Bundle extraParams) {
        // Google Play's history also lists expired and consumed purchases; here it is just the
        // current owned list.
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Google Play answers RESULT_OK with a BUY_INTENT PendingIntent that opens its purchase
        // screen; here the request is only recorded.
        return notBought("buy " + sku);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String sku,
                                            String type, String developerPayload) {
        return notBought("replace " + sku + " <- " + String.join(",", oldSkus));
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          String developerPayload, Bundle extraParams) {
        ArrayList<String> oldSkus = extraParams == null ? null
                : extraParams.getStringArrayList(Constants.EXTRA_PARAMS_KEY_SKU_TO_REPLACE);
        return notBought(oldSkus == null ? "buy " + sku : "replace " + sku + " <- " + String.join(",", oldSkus));
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // Google Play consumes an owned managed product and answers OK; this stub answers
        // ITEM_NOT_OWNED for any token.
        return Constants.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    private synchronized Bundle notBought(String request) {
        buyRequests.add(request);
        Bundle reply = new Bundle();
        reply.putInt(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_USER_CANCELED);
        return reply;
    }
}
