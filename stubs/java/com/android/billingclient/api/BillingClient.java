package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import billing.BillingResult;
import billing.ProductDetailsListener;

/**
 * Stand-in for Play Billing's BillingClient. Nothing can be paid here: a purchase flow ends as
 * cancelled by the user and the user owns nothing, unless a test's own call
 * {@link #setTestPurchase(String)} has made a product bought; then its purchase flow reports the
 * purchase to the PurchasesUpdatedListener and queryPurchasesAsync lists it. Results come on the
 * main looper.
 */
public class BillingClient {
    private static final Set<String> TEST_PURCHASES = new LinkedHashSet<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the product counts as bought from now on (null clears them all). */
    public static synchronized void setTestPurchase(String productId) {
        if (productId == null) {
            TEST_PURCHASES.clear();
        } else {
            TEST_PURCHASES.add(productId);
        }
    }

    private static synchronized List<Purchase> owned() {
        List<Purchase> out = new ArrayList<>();
        for (String id : TEST_PURCHASES) {
            out.add(new Purchase(id, "test-token-" + id));
        }
        return out;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup always succeeds here, reported as OK on the main looper, and
     * onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        o4.g_2.a.execute(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK)));
    }

    public void endConnection() {
    }

    /**
     * Every id asked for gets details, with no check that the store sells that product.
     */
    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsListener detailsListener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (String id : productIds) {
            details.add(new ProductDetails(id));
        }
        o4.g_2.a.execute(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResult.OK), details));
    }

    /**
     * A product that is not bought returns USER_CANCELED at once and calls no listener, where Play
     * Billing reports a cancel through onPurchasesUpdated.
     */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails product) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : owned()) {
            if (p.a().contains(product.getProductId())) {
                bought.add(p);
            }
        }
        if (bought.isEmpty()) {
            return new BillingResult(BillingResult.USER_CANCELED);
        }
        o4.g_2.a.execute(() -> listener.onPurchasesUpdated(bought));
        return new BillingResult(BillingResult.OK);
    }

    public void queryPurchasesAsync(PurchasesResponseListener responseListener) {
        List<Purchase> purchases = owned();
        o4.g_2.a.execute(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), purchases));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
