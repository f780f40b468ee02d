/*
 * Buys one ad-removal product through Play Billing, driven entirely by callbacks once the
 * constructor runs. The constructor builds a client and connects; a successful setup runs
 * queryProduct, which looks up the single product and launches the purchase screen. Play then
 * reports the result to onPurchasesUpdated, since this object is the client's listener, and a
 * matching completed purchase goes to grant. The lifetime flag picks the product id and its type
 * together, and every outcome ends in a toast.
 */
package quran.taj.surahyaseen;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import quran.taj.surahyaseen.DataBase.SharedPrefManager;

/**
 * Buys ad removal: a one-time product for lifetime, otherwise a yearly subscription. Only a
 * completed purchase of that product sets the remove-ads key to "1".
 */
public class AdsManagerZub implements PurchasesUpdatedListener {

    /**
     * queryProduct launches a purchase only when the store returns details whose id equals one of
     * these strings exactly.
     */
    private static final String SKU_LIFETIME = "remove_ads_lifetime";
    private static final String SKU_YEARLY = "remove_ads_yearly";

    private final Context context;
    private final Activity activity;
    private final String sku;
    private final String skuType;
    private final BillingClient billingClient;

    public AdsManagerZub(Context context, Activity activity, boolean lifetime) {
        this.context = context;
        this.activity = activity;
        // Both lines read the same flag so id and type stay paired: true gives the lifetime id as
        // INAPP, false the yearly id as SUBS.
        sku = lifetime ? SKU_LIFETIME : SKU_YEARLY;
        skuType = lifetime ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS;
        // setListener(this) routes every purchase result to onPurchasesUpdated; the library
        // refuses to build a client without enablePendingPurchases.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Connecting is asynchronous, so nothing can be queried or bought until
        // onBillingSetupFinished reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProduct();
                } else {
                    toast("Billing unavailable");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here; a later purchase needs a new instance, which
                // InAppActivity makes on each tap.
                toast("Billing service disconnected");
            }
        });
    }

    private void queryProduct() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku)).setType(skuType).build();
        // The first returned entry whose id equals sku launches the flow and returns; a non-OK
        // code, a null list, an empty list or a list without that id all fall through to "Product
        // not found".
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (sku.equals(skuDetails.getSku())) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        // This code only says whether the purchase screen opened; whether anything
                        // was bought arrives later in onPurchasesUpdated.
                        if (billingClient.launchBillingFlow(activity, flowParams).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            toast("Purchase could not start");
                        }
                        return;
                    }
                }
            }
            toast("Product not found");
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // An OK code can come with a null list, so both are checked before looping.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The first purchase that is both PURCHASED and contains this product id is
                // granted; a pending purchase is skipped here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(sku)) {
                    grant(purchase);
                    return;
                }
            }
            // Pending, or not the product asked for.
            toast("Purchase not completed");
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            toast("Purchase cancelled");
        } else {
            toast("Purchase failed");
        }
    }

    private void grant(Purchase purchase) {
        // Play refunds purchases left unacknowledged for three days.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, billingResult -> {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    toast("Purchase not acknowledged");
                }
            });
        }
        // The key is written as soon as the acknowledgement request is sent, not when its callback
        // reports OK; a failed acknowledgement only shows a toast.
        SharedPrefManager.getmInstance(context).setKeyRemoveAds("1");
        toast("Ads removed");
    }

    private void toast(String message) {
        // Billing callbacks can run off the main thread, so the toast is posted to the activity's
        // UI thread.
        activity.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
