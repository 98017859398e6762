package com.android.billingclient.api;

/** Stand-in for Play Billing's ProductDetails (the product id only: no store prices here). */
public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
