/*
 * Shows the price list fetched from the server. onCreate wires the toolbar and the activation
 * button, then starts the PRICES request with a PayDetailCallback holding this screen and an empty
 * list. showPrices is the static entry that hides the spinner and fills the list.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.payment.ui.PayDetailCallback;
import app.payment.ui.PriceAdapter;

/**
 * The prices read from the server (PRICES). A price opens the choice of payment method; "already
 * paid" opens ActivateApp.
 */
public class PayDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ((Toolbar) findViewById(R.id.tlb_pay_detail)).setNavigationOnClickListener(new ClickActionHandler(22, this));
        findViewById(R.id.btn_activate_app).setOnClickListener(new ClickHandler(21, this));
        k6.h_2.a().b("PRICES").a(new PayDetailCallback(this, new ArrayList()));
    }

    /**
     * Static and given the activity explicitly, so it can be called from outside the screen. The
     * prices are copied into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter.
     */
    public static void showPrices(PayDetail payDetail, List prices) {
        payDetail.findViewById(R.id.pay_progress).setVisibility(View.GONE);
        RecyclerView priceList = payDetail.findViewById(R.id.rv_prices);
        priceList.setLayoutManager(new LinearLayoutManager(payDetail));
        priceList.setAdapter(new PriceAdapter(payDetail, new ArrayList(prices)));
    }
}
