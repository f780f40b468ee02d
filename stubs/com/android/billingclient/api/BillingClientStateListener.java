// Stand-in for the Play billing client (com.android.billingclient 4.x API): only what AdsManagerZub calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
