/*
 * Wires each button of the about screen to a listener. The listener class together with the number
 * passed with the activity picks the action, so one class serves several buttons.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import app.listeners3.AboutActionClickListener;
import app.listeners3.AboutClickListener;
import app.listeners3.AboutLicenceShareListener;
import app.listeners3.AboutShareRateListener;

/**
 * About the app: share it (Facebook, Twitter, WhatsApp, any app), rate it, donate, read the
 * licences, or reset the app.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((Toolbar) findViewById(R.id.tlb_about)).setNavigationOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.btn_share_facebook).setOnClickListener(new AboutClickListener(this, 1));
        findViewById(R.id.btn_donate).setOnClickListener(new AboutClickListener(this, 2));
        findViewById(R.id.btn_licences).setOnClickListener(new AboutActionClickListener(this, 0));
        findViewById(R.id.btn_share_twitter).setOnClickListener(new AboutActionClickListener(this, 1));
        findViewById(R.id.btn_reset).setOnClickListener(new AboutActionClickListener(this, 2));
        findViewById(R.id.txt_licence_link).setOnClickListener(new AboutLicenceShareListener(this, 0));
        findViewById(R.id.btn_share_other).setOnClickListener(new AboutLicenceShareListener(this, 1));
        findViewById(R.id.btn_share_whatsapp).setOnClickListener(new AboutShareRateListener(this, 0));
        findViewById(R.id.btn_rate).setOnClickListener(new AboutShareRateListener(this, 1));
    }
}
