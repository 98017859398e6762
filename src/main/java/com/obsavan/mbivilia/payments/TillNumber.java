/*
 * Shows the till payment steps for the price passed in the intent. It chooses the text by
 * NOTE_MODE and fills it from string resources, and keeps nothing after onCreate.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import app.adapters.ActionClickListener3;
import app.bible.util.AppUtils;

/**
 * How to pay the chosen price (AMOUNT, DAYS) to the till number: NOTE_MODE 0 with M-Pesa, 1 with
 * Bonga points.
 */
public class TillNumber extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_till_number);
        ((Toolbar) findViewById(R.id.tlb_till_number)).setNavigationOnClickListener(new ActionClickListener3(18, this));
        int amount = getIntent().getIntExtra("AMOUNT", 0);
        int days = getIntent().getIntExtra("DAYS", 0);
        // Only NOTE_MODE 1 selects the Bonga points steps; 0, a missing extra or any other value
        // selects the M-Pesa till steps.
        int steps = getIntent().getIntExtra("NOTE_MODE", 0) == 1 ? R.string.pay_bonga_steps : R.string.pay_till_steps;
        ((TextView) findViewById(R.id.txt_till_steps)).setText(getString(steps, getString(R.string.pay_till_number), amount, AppUtils.durationLabel(days)));
    }
}
