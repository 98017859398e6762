/*
 * Sells the two plans through Play Billing. onCreate builds the BillingClient and starts
 * connecting. When setup succeeds, onBillingSetupFinished asks for both products and for existing
 * purchases, which feed productDetailsList and purchases. A plan button leads to launchPayment,
 * which can start a payment only once product details are present. handlePurchase records a bought
 * plan locally, sends the user info onward and confirms with a toast, and onDestroy closes the
 * connection.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.obsavan.mbivilia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.ThemePrefs;
import app.adapters.ActionClickListener3;
import app.callbacks.ForwardingListener;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.support2.ActionHandler;
import billing.BillingResult;

/**
 * Payment through the app store (Play Billing): "lifetime_30" for lifetime access, "kam_annual_10"
 * for a year.
 */
public class OnlinePayment extends AppCompatActivity implements BillingClientStateListener, PurchasesResponseListener {
    public List<Purchase> purchases = new ArrayList<>();
    public ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        ((Toolbar) findViewById(R.id.tlb_online_payment)).setNavigationOnClickListener(new ClickHandler(20, this));
        findViewById(R.id.btn_lifetime).setOnClickListener(new ClickActionHandler(21, this));
        findViewById(R.id.btn_annual).setOnClickListener(new ActionClickListener3(17, this));
        billingClient = BillingClient.newBuilder(this).setListener(new ActionHandler(10, this)).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Queries are made only after a successful setup. On any other result nothing is
        // requested, and both lists stay as they are, which on a fresh screen means empty.
        if (billingResult.responseCode == BillingResult.OK) {
            billingClient.queryProductDetailsAsync(Arrays.asList("lifetime_30", "kam_annual_10"), new ForwardingListener(9, this));
            billingClient.queryPurchasesAsync(this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.responseCode == BillingResult.OK) {
            // A failed query leaves the previous list in place rather than clearing it.
            purchases = list;
        }
    }

    public final void buy(String sku) {
        launchPayment(sku);
    }

    public final void launchPayment(String productId) {
        // Linear search by product id. The first match is launched and the method returns whether
        // or not the launch succeeds, so the not-ready toast shows only when no details match, for
        // example before any product details are present.
        for (ProductDetails details : productDetailsList) {
            if (details.getProductId().equals(productId)) {
                if (billingClient.launchBillingFlow(this, details).responseCode != BillingResult.OK) {
                    Toast.makeText(this, "Payment not completed", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        Toast.makeText(this, "The store is not ready. Try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * A bought plan: lifetime_30 makes the user PREMIUM, kam_annual_10 pays a year from now. The
     * server's copy of the user's subscription follows.
     */
    public final void handlePurchase(Purchase purchase) {
        ThemePrefs themePrefs = new ThemePrefs(this);
        // lifetime_30 is checked first, so a purchase whose a() contains both ids is treated as
        // lifetime only.
        if (purchase.a().contains("lifetime_30")) {
            themePrefs.setStatus("PREMIUM");
        } else if (purchase.a().contains("kam_annual_10")) {
            // The L suffix keeps the sum in long: 365 × 24 × 60 × 60 × 1000 is 31,536,000,000 ms,
            // which is beyond int range. The date is stored as a decimal string of epoch
            // milliseconds.
            themePrefs.prefs.edit().putString("BILLING_DATE", (System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000) + "").apply();
        }
        String usrToken = n_2.I();
        // Skipped when n_2.I() returns an empty string; the toast below still shows either way.
        if (!usrToken.equals("")) {
            n_2.P(usrToken).e(themePrefs.getUserInfo());
        }
        Toast.makeText(this, "Payment Received. Start using app", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the activity itself is destroyed.
        billingClient.endConnection();
        super.onDestroy();
    }
}
