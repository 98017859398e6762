/*
 * Lists devotionals from one list that the adapter shares. The first page is loaded in onCreate,
 * and DevotionalsScrollListener gets the activity and the layout manager so that more pages can be
 * added. showDevotionals then makes the adapter show what the list holds.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObDevotional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.DevotionalAdapter;
import app.bible.util.AppUtils;
import app.listeners3.DevotionalsScrollListener;
import app.support.BaseActivity;

/**
 * The devotionals up to today, newest first, a page at a time. A row opens it in DailyBread.
 */
public class ActivityDevotionals extends BaseActivity {
    public final List<ObDevotional> devotionals = new ArrayList<>();
    // Today's day of the year: the newest devotional shown, and the most there can be
    public int totalDevotionals;
    public int offset = 0;
    public DevotionalAdapter adapter;
    public RecyclerView list;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_devotionals);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        list = findViewById(R.id.rcl_devotionals);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        list.addOnScrollListener(new DevotionalsScrollListener(this, manager));
        // On 1 February this is 32.
        totalDevotionals = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // offset is still 0 here, so this loads the first page.
        devotionals.addAll(AppUtils.devotionalsForDay(totalDevotionals, offset));
        showDevotionals();
    }

    /** Shows the devotionals loaded so far. */
    public final void showDevotionals() {
        // The adapter is built once around the devotionals list itself, so later additions to that
        // list need only notifyDataSetChanged.
        if (adapter == null) {
            adapter = new DevotionalAdapter(this, devotionals);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
