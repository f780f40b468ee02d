// Stand-in for the Play billing client (com.android.billingclient 4.x API): only what AdsManagerZub calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A store with no network: every product asked for exists, and every purchase flow ends unpaid
 * (USER_CANCELED) unless a test has called completeNextPurchaseForTest().
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static boolean completeNextPurchase;
    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> purchases = new HashMap<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: the next launchBillingFlow answers OK with one PURCHASED, unacknowledged
     * purchase of the asked sku; later flows end unpaid again.
     */
    public static void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The stub answers OK at once, on the caller's thread, while the Play library connects to
        // the store service and answers later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            found.add(new SkuDetails(sku, params.type));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        if (completeNextPurchase) {
            completeNextPurchase = false;
            Purchase purchase = new Purchase(params.skuDetails.sku, Purchase.PurchaseState.PURCHASED, UUID.randomUUID().toString());
            purchases.put(purchase.getPurchaseToken(), purchase);
            code = BillingResponseCode.OK;
            bought = Collections.singletonList(purchase);
        }
        BillingResult answer = new BillingResult(code);
        List<Purchase> answered = bought;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(answer, answered));
        // No purchase screen opens; the outcome arrives later through a main-looper post.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = purchases.get(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The stub does nothing here, while the Play library's build() throws unless this was
         * called and a listener was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
