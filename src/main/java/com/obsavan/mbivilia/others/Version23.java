/*
 * Runs the v23 data upgrade screen. onCreate wires the views, starts a main-thread polling loop
 * through showProgress, and then hands a TaskRunner to a new single-thread executor, so the job
 * runs off the UI thread. The job and the screen share only the progress counter and the
 * main-looper handler. The loop redraws from the counter and stops on its own once it reads 100 or
 * more.
 */
package com.obsavan.mbivilia.others;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners2.ClickActionHandler;
import app.support.BaseActivity;
import app.support2.TaskRunner;

import com.obsavan.mbivilia.R;

import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The v23 upgrade: TaskRunner's import job moves the Bible versions to their own boxes while the
 * bar shows its progress; androidx.appcompat.widget.d1_2 kind 16 ends it, and the continue button
 * (ClickActionHandler 18) goes back to Welcome.
 */
public class Version23 extends BaseActivity {

    /** Percent done, set by the import job. */
    public final AtomicInteger progress = new AtomicInteger(0);
    /**
     * Bound to the main looper, so everything posted here, including each showProgress tick, runs
     * on the UI thread even when it is posted from the job's thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;
    public TextView progressText;
    public Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version23);
        progressBar = findViewById(R.id.upgrade_progress);
        progressText = findViewById(R.id.upgrade_progress_text);
        continueButton = findViewById(R.id.upgrade_continue);
        continueButton.setOnClickListener(new ClickActionHandler(18, this));
        // Posted before the job starts, so the loop is already queued when work begins; the first
        // tick runs after onCreate returns.
        handler.post(this::showProgress);
        // TaskRunner runs its import for any type past 13
        Executors.newSingleThreadExecutor().execute(new TaskRunner(this, 14, handler));
    }

    /** Shows the progress every quarter second until the job is done. */
    public void showProgress() {
        progressBar.setProgress(progress.get());
        progressText.setText(MessageFormat.format("{0}%", progress.get()));
        // Example: a read of 60 schedules another tick 250 ms later, while a read of 100 draws
        // 100% and posts nothing more, which ends the loop. If the counter never reaches 100, the
        // loop keeps running.
        if (progress.get() < 100) {
            handler.postDelayed(this::showProgress, 250);
        }
    }
}
