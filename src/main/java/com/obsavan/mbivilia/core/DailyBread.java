/*
 * Shows one day's devotional from the local object store, with its verse of the day expanded into
 * full verse text in the KAM version. onCreate builds a spinner of day labels, selects the
 * requested day, and calls loadDevotional. loadDevotional parses the day number back out of
 * selectedItem, so every change of day has to go through that label. handleClick requests the day
 * held by devotional, which loadDevotional always sets, even when no record is stored.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.n_2;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObDevotional;
import com.obsavan.mbivilia.user_models.ObDevotionalEntityInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.DailyBreadSpinnerListener;
import app.listeners3.DevotionalSyncListener;
import app.support.BaseActivity;
import app.ui.bindings.DailyBreadBinding;

/**
 * The devotional of one day: today's, or the day BREAD_DAY names. The spinner picks another day
 * of the year so far; refresh reads the day's devotional from the server.
 */
public class DailyBread extends BaseActivity {
    public DailyBreadBinding binding;
    // The spinner reports its first selection while it is laid out: that one is not a pick
    public boolean skipSelection = true;
    public String selectedItem = "";
    public ObDevotional devotional = new ObDevotional();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DailyBreadBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The list runs from day 1 to the later of today and the requested day, so a BREAD_DAY
        // past today still gets a label; e.g. today 40 and BREAD_DAY 45 gives 45 labels, with
        // index 44 selected. BREAD_DAY must be at least 1.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = getIntent().getIntExtra("BREAD_DAY", today);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= Math.max(today, day); i++) {
            days.add("Day " + i);
        }
        binding.spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item2, days));
        binding.spinner.setSelection(day - 1);
        binding.spinner.setOnItemSelectedListener(new DailyBreadSpinnerListener(this));
        binding.refreshButton.setOnClickListener(new ClickHandler(9, this));
        binding.allButton.setOnClickListener(new ClickActionHandler(7, this));
        selectedItem = days.get(day - 1);
        loadDevotional();
    }

    /** Shows the stored devotional of the day selectedItem names. */
    public final void loadDevotional() {
        // Strips every non-digit, so "Day 12" yields 12; a label with no digit makes parseInt
        // throw.
        int day = Integer.parseInt(selectedItem.replaceAll("\\D", ""));
        List<ObDevotional> found = n_2.j.boxFor(ObDevotional.class).query()
                .equal(ObDevotionalEntityInfo.devotionalDay, day).build().find();
        // With nothing stored, a blank record still carries the day, so a later refresh knows
        // which day to request.
        if (found.isEmpty()) {
            devotional = new ObDevotional();
            devotional.setDevotionalDay(day);
            binding.title.setText(R.string.bread_missing);
        } else {
            devotional = found.get(0);
            binding.title.setText(devotional.getDevTitle());
        }
        binding.author.setText(devotional.getDevAuthor());
        binding.verse.setText(Html.fromHtml(devotional.getVerseOfTheDay()));
        binding.intro.setText(Html.fromHtml(devotional.getDevotionalIntro()));
        binding.body.setText(Html.fromHtml(devotional.getDevotionalBody()));
        // The shipped verse of the day is "book>chapter>verse", the verse maybe a range "4-5"
        String[] reference = devotional.getVerseOfTheDay().split(">");
        if (reference.length == 3) {
            String[] verses = reference[2].split("-");
            StringBuilder text = new StringBuilder();
            for (int verse = Integer.parseInt(verses[0]); verse <= Integer.parseInt(verses[verses.length - 1]); verse++) {
                VerseRef kam = VerseRepository.findVerse(Integer.parseInt(reference[1]), verse, Long.parseLong(reference[0]), "KAM");
                text.append(AppUtils.decodeText(kam.getVerseText(), "KAM")).append(" ");
            }
            // Replaces the raw reference set above with a "Book chapter:verses" label, and puts
            // the verse text ahead of the intro, with a blank line between them only when an intro
            // exists.
            binding.verse.setText(VerseRepository.getBook(Integer.parseInt(reference[0])).getEnglishName() + " " + reference[1] + ":" + reference[2]);
            binding.intro.setText(Html.fromHtml(text.toString().trim() + (devotional.getDevotionalIntro().isEmpty() ? "" : "<br><br>" + devotional.getDevotionalIntro())));
        }
    }

    /** Refresh: reads the shown day's devotional from the server, which replaces the stored one. */
    public final void handleClick() {
        // Offline the tap does nothing: no message and no progress bar.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            k6.h_2.a().b("DEVOTIONALS").b(String.valueOf(devotional.getDevotionalDay())).a(new DevotionalSyncListener(this));
        }
    }
}
