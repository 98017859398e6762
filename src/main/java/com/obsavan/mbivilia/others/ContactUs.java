/*
 * Shows the contact layout and passes its one button, together with this activity, to
 * ClickActionHandler kind 16, which handles the tap.
 */
package com.obsavan.mbivilia.others;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obsavan.mbivilia.R;

import app.listeners2.ClickActionHandler;

/**
 * Ways to reach the app's makers: a WhatsApp chat.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViewById(R.id.btn_whatsapp).setOnClickListener(new ClickActionHandler(16, this));
    }
}
