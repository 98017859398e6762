/*
 * Shows the licences layout, and its toolbar's navigation button passes this activity to
 * ActionClickListener3 kind 13, which handles the tap.
 */
package com.obsavan.mbivilia.others;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import app.adapters.ActionClickListener3;

/**
 * The licences of the libraries the app uses.
 */
public class Licences extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licences);
        ((Toolbar) findViewById(R.id.tlb_licences)).setNavigationOnClickListener(new ActionClickListener3(13, this));
    }
}
