// Stand-in for the Play billing client (com.android.billingclient 4.x API): only what AdsManagerZub calls.
package com.android.billingclient.api;

public final class SkuDetails {

    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }
}
