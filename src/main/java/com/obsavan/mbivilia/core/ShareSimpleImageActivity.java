/*
 * Shows the verses as styled text in a TextView on a card and wires five buttons in each of four
 * groups to one listener class per group. Each button gets its position in its group's array as an
 * index. The style flags are public fields on this activity. Saving reuses
 * ShareImageActivity.saveCard on cardLayout, and a granted permission request with code 100 also
 * saves.
 */
package com.obsavan.mbivilia.core;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;

import com.obsavan.mbivilia.R;

import app.listeners3.ShareImageItalicListener;
import app.listeners3.ShareImageTextSizeListener;
import app.listeners3.ShareImageTextStyleListener;
import app.listeners3.ShareImageUnderlineListener;
import app.listeners3.ShareSimpleImageClickListener;
import app.support.BaseActivity;
import app.ui.bindings.ShareSimpleImageBinding;

/**
 * The simple verse image: the verses ("Verses", HTML) on a card with a font, a colour scheme, a
 * text size and bold/italic/underline; saves the card as a PNG picture.
 */
public class ShareSimpleImageActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ShareSimpleImageBinding binding;
    public String htmlText = "";
    public boolean isBold, isItalic, isUnderlined;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShareSimpleImageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        htmlText = getIntent().getStringExtra("Verses");
        // The HTML is turned into styled text once; the raw string stays in htmlText.
        binding.verseText.setText(Html.fromHtml(htmlText));

        // The loop below reads five entries from each array, so every array must hold at least
        // five ids or the loop throws ArrayIndexOutOfBoundsException.
        int[] simple = {R.id.simple_save, R.id.simple_font3, R.id.simple_font8, R.id.simple_card3, R.id.simple_card8};
        int[] italic = {R.id.simple_font1, R.id.simple_font6, R.id.simple_card1, R.id.simple_card2, R.id.simple_italic};
        int[] bold = {R.id.simple_font4, R.id.simple_font5, R.id.simple_card4, R.id.simple_card6, R.id.simple_bold};
        int[] underline = {R.id.simple_font2, R.id.simple_font7, R.id.simple_card5, R.id.simple_card7, R.id.simple_underline};
        for (int i = 0; i < 5; i++) {
            // The index is the position within the button's own array: simple_font3 gets 1.
            findViewById(simple[i]).setOnClickListener(new ShareSimpleImageClickListener(this, i));
            findViewById(italic[i]).setOnClickListener(new ShareImageItalicListener(this, i));
            findViewById(bold[i]).setOnClickListener(new ShareImageTextStyleListener(this, i));
            findViewById(underline[i]).setOnClickListener(new ShareImageUnderlineListener(this, i));
        }
        ((SeekBar) findViewById(R.id.simple_size)).setOnSeekBarChangeListener(new ShareImageTextSizeListener(this));
    }

    public void saveImage() {
        // The same PNG saving as the advanced image screen, applied to this screen's card.
        ShareImageActivity.saveCard(this, binding.cardLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }
}
