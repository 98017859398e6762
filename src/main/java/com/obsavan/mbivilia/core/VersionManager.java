/*
 * Sets up a toolbar, a vertical list and an import button. The list's adapter is rebuilt on every
 * resume, so it reflects the current versions after returning from another screen.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener3;
import app.adapters.VersionAdapter;
import app.listeners2.ClickHandler;
import app.support.BaseActivity;

import com.obsavan.mbivilia.R;

/**
 * The Bible versions: installed ones first, each row opening ActivityBibleVersion; the button
 * below opens ImportVersion.
 */
public class VersionManager extends BaseActivity {

    /**
     * Its layout manager is set once in onCreate; onResume swaps in a fresh VersionAdapter each
     * time.
     */
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_manager);
        Toolbar toolbar = findViewById(R.id.vm_toolbar);
        setSupportActionBar(toolbar);
        // The up arrow and its ClickHandler kind 17 are attached only when the toolbar became the
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new ClickHandler(17, this));
        }
        setTitle(R.string.fs_versions_title);
        list = findViewById(R.id.vm_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // ActionClickListener3 kind 10 receives this activity for the import button.
        findViewById(R.id.vm_import).setOnClickListener(new ActionClickListener3(10, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // read again: a version may have been installed, removed or imported meanwhile
        list.setAdapter(new VersionAdapter(this));
    }
}
