/*
 * Draws the verses as HTML in an editor view. A CSS block is built in refreshImage from
 * styleIndex, seekProgress and textColor. Four groups of buttons are wired to four listener
 * classes, each button getting its position in its array as an index. Listener class and index
 * together choose the action, so reordering an array changes what the buttons do. setColor colours
 * parts of the text, opening the editor's input only for that call. saveCard draws a laid-out view
 * into a bitmap and writes it as a PNG file; ShareSimpleImageActivity uses it too.
 */
package com.obsavan.mbivilia.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.obsavan.mbivilia.R;

import java.io.File;
import java.io.FileOutputStream;

import app.bible.util.AppUtils;
import app.listeners3.ShareImageBackgroundClickListener;
import app.listeners3.ShareImageClickListener;
import app.listeners3.ShareImageClickListener2;
import app.listeners3.ShareImageSeekBarListener;
import app.listeners3.ShareImageStyleClickListener;
import app.support.BaseActivity;
import app.ui.bindings.ShareImageBinding;

/**
 * The advanced verse image: the verses ("Verses", HTML) in an editor on a card, with a font
 * (styleIndex 1..8), a text colour, a text size, bold/italic/underline and colours for parts of
 * the text; saves the card as a PNG picture.
 */
public class ShareImageActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public ShareImageBinding binding;
    public String htmlText = "";
    public String textColor = "#000000";
    /**
     * Passed to AppUtils.fontFileName to choose the font file; 5 is the starting font.
     */
    public int styleIndex = 5;
    /**
     * The text size in CSS pixels and the seek bar's start: 18 gives font-size:18px.
     */
    public int seekProgress = 18;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShareImageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new ShareImageClickListener(this, 0));
        // When the extra is missing this is null, and refreshImage appends the text "null".
        htmlText = getIntent().getStringExtra("Verses");
        // The card is not typed into. setColor opens input only while it applies a colour.
        binding.editor.setInputEnabled(false);

        // Indexes here start at 1, because index 0 of ShareImageClickListener is the toolbar's
        // back arrow.
        int[] first = {R.id.image_italic, R.id.image_style2, R.id.image_style7, R.id.image_mark1,
                R.id.image_card1, R.id.image_card2, R.id.image_text1};
        for (int i = 0; i < first.length; i++) {
            findViewById(first[i]).setOnClickListener(new ShareImageClickListener(this, i + 1));
        }
        int[] second = {R.id.image_save, R.id.image_underline, R.id.image_style3, R.id.image_style8,
                R.id.image_mark2, R.id.image_card3, R.id.image_card4};
        for (int i = 0; i < second.length; i++) {
            findViewById(second[i]).setOnClickListener(new ShareImageClickListener2(this, i));
        }
        int[] third = {R.id.image_bold, R.id.image_style1, R.id.image_style6, R.id.image_mark3,
                R.id.image_mark4, R.id.image_card5, R.id.image_text2};
        for (int i = 0; i < third.length; i++) {
            findViewById(third[i]).setOnClickListener(new ShareImageStyleClickListener(this, i));
        }
        int[] fourth = {R.id.image_style5, R.id.image_style4, R.id.image_card6, R.id.image_mark5,
                R.id.image_card7, R.id.image_card8};
        for (int i = 0; i < fourth.length; i++) {
            findViewById(fourth[i]).setOnClickListener(new ShareImageBackgroundClickListener(this, i));
        }
        SeekBar seekBar = findViewById(R.id.image_size);
        // Set before the listener is attached, so this initial value does not reach
        // ShareImageSeekBarListener.
        seekBar.setProgress(seekProgress);
        seekBar.setOnSeekBarChangeListener(new ShareImageSeekBarListener(this));
        refreshImage();
    }

    /** Draws the verses again with the chosen font, text colour and size. */
    public void refreshImage() {
        String style = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_res/font/"
                + AppUtils.fontFileName(styleIndex) + "\")}body {font-family: MyFont;font-size:" + seekProgress
                + "px;color:" + textColor + ";text-align: center;line-height:1.5; }</style>";
        // The whole content is replaced on each call: the style block, then htmlText.
        binding.editor.setHtml(style + htmlText);
    }

    /** Colours the selected text: target 0 its letters, 1 its background. */
    public void setColor(int target, String hex) {
        // Input is turned on only so the colour can be applied, then turned off again.
        binding.editor.setInputEnabled(true);
        if (target == 0) {
            // Any target other than 0 colours the background.
            binding.editor.setTextColor(Color.parseColor(hex));
        } else {
            binding.editor.setTextBackgroundColor(Color.parseColor(hex));
        }
        binding.editor.setInputEnabled(false);
    }

    public void saveImage() {
        saveCard(this, binding.container);
    }

    /** Saves a picture of the card in the app's Pictures folder and tells where. */
    public static void saveCard(Activity activity, View card) {
        // The card must already be laid out. A width or height of 0 makes createBitmap throw, and
        // this happens before the try block.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // The name uses the current milliseconds, so each save makes a new file in the app's own
        // external Pictures folder.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "verses_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(activity, "Image saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 with the first permission granted leads to a save; any other
        // result is ignored.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }
}
