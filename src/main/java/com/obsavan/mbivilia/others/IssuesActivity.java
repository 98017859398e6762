/*
 * Shows an issue screen with an up arrow and a report button. Each is handed to a listener with a
 * kind, and submitIssue builds a plain-text message for the reader to send with an app they pick.
 */
package com.obsavan.mbivilia.others;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.adapters.ActionClickListener3;
import app.listeners2.ClickActionHandler;
import app.support.BaseActivity;

import com.obsavan.mbivilia.R;

/**
 * Shown when the Bible database can't be opened at start: tells the reader and lets them report
 * it (ClickActionHandler 17).
 */
public class IssuesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        Toolbar toolbar = findViewById(R.id.issues_toolbar);
        setSupportActionBar(toolbar);
        // The up arrow and ActionClickListener3 kind 12 are attached only when the toolbar became
        // the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new ActionClickListener3(12, this));
        }
        setTitle(R.string.fs_issues_title);
        findViewById(R.id.issues_report).setOnClickListener(new ClickActionHandler(17, this));
    }

    /** Opens a message to send about the issue; 1 is the database that would not open. */
    public void submitIssue(int issue) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // For issue 1 the subject is the app name followed by " issue 1".
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " issue " + issue);
        // The body is fs_issues_text, a blank line, then the Android release and Build.MODEL,
        // joined by a comma.
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.fs_issues_text) + "\n\nAndroid "
                + Build.VERSION.RELEASE + ", " + Build.MODEL);
        // The chooser makes the reader pick the sending app each time.
        startActivity(Intent.createChooser(send, getString(R.string.fs_issues_report)));
    }
}
