package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener, in the form the app calls (the purchases only). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(List purchases);
}
