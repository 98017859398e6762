/*
 * Lists the M-Pesa payments stored on the device and wires the toolbar and the refresh button to
 * their listener classes. showTransactions is called once from onCreate and rebuilds the whole
 * list from local storage each time it runs.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObTransaction2;

import app.adapters.ActionClickListener3;
import app.listeners2.ClickHandler;
import app.payment.ui.TransactionAdapter;

/**
 * The user's M-Pesa payments kept on the device; "refresh" reads them again from the server.
 */
public class MpesaTransactions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpesa_transactions);
        ((Toolbar) findViewById(R.id.tlb_mpesa_transactions)).setNavigationOnClickListener(new ClickHandler(19, this));
        findViewById(R.id.btn_refresh_transactions).setOnClickListener(new ActionClickListener3(16, this));
        showTransactions();
    }

    public final void showTransactions() {
        RecyclerView transactionList = findViewById(R.id.rv_transactions);
        transactionList.setLayoutManager(new LinearLayoutManager(this));
        // getAll loads every ObTransaction2 at once, with no filter or order set here. A new
        // adapter replaces any previous one, so a second call redisplays fresh data.
        transactionList.setAdapter(new TransactionAdapter(n_2.j.boxFor(ObTransaction2.class).getAll()));
    }
}
