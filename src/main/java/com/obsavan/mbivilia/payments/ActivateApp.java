/*
 * Shows the three routes for a user who has already paid and attaches a listener to each. The
 * screen holds no state of its own: all the work happens in the listener classes, which are chosen
 * by the numbers passed to them along with this activity.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import app.adapters.ActionClickListener3;
import app.listeners2.ClickActionHandler;
import app.payment.ui.ActivateAppClickListener;

/**
 * For those who have paid: an activation key, the online payment, or the M-Pesa payments made.
 */
public class ActivateApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_app);
        ((Toolbar) findViewById(R.id.tlb_activate_app)).setNavigationOnClickListener(new ActivateAppClickListener(this, 0));
        findViewById(R.id.btn_token).setOnClickListener(new ActivateAppClickListener(this, 1));
        findViewById(R.id.btn_online).setOnClickListener(new ClickActionHandler(19, this));
        findViewById(R.id.btn_transactions).setOnClickListener(new ActionClickListener3(14, this));
    }
}
