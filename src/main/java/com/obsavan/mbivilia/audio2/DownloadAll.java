/*
 * An Android activity that builds a download screen for one book chapter from a layout and reads
 * the mode, book and chapter from its launching intent. It titles the screen with the book's
 * English name and the chapter number, and gives the button a listener that receives the activity.
 * Back navigation always returns result code 246 to the caller, but while inProgress is true it
 * first asks for confirmation. The atomic counters and references, single-thread scheduler and
 * handler are public, so listener objects handed this activity can read and update them.
 */
package com.obsavan.mbivilia.audio2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.widget.Toolbar;

import app.adapters.ActionClickListener3;
import app.ui.bindings.InfoBinding;
import app.listeners2.ClickHandler;
import dialogs.ConfirmDialogBuilder;
import app.listeners3.DialogDismissListener2;
import listeners.ProgressUpdater;
import app.support.BaseActivity;
import app.bible.verses.VerseRepository;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;

import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadAll extends BaseActivity {

    public boolean inProgress = false;
    public boolean cancelled = false;
    /**
     * Assigned once in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_STATE;

    public InfoBinding binding;
    public int bookId = 0;
    public int chapterNum = 0;
    public int downloadMode = 1;
    public final AtomicInteger completedCount = new AtomicInteger();
    /**
     * Starts at 1 while completedCount starts at 0.
     */
    public final AtomicInteger totalCount = new AtomicInteger(1);
    public final AtomicInteger resultState = new AtomicInteger();
    public final AtomicReference<String> resultStatus = new AtomicReference<>("Success");
    public final AtomicReference<String> errorMessage = new AtomicReference<>("");
    public final AtomicInteger progress = new AtomicInteger(0);
    public final AtomicReference<String> waitMessage = new AtomicReference<>("Please Wait");
    public final ProgressUpdater progressUpdater;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> progressTask;
    /**
     * The no-argument constructor binds to the looper of whichever thread constructs the activity.
     */
    public final Handler handler = new Handler();

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Sets the result before finishing so the caller sees code 246. It then reaches the superclass
     * back handling through superOnBackPressed, because a static method cannot call super and
     * calling onBackPressed would show the dialog again.
     */
    public static void cancelAndFinish(DownloadAll activity) {
        activity.cancelled = true;
        activity.setResult(246, new Intent());
        activity.finish();
        // Call the parent's onBackPressed() method directly.
        activity.superOnBackPressed();
    }

    public DownloadAll() {
        // Built in the constructor so it can receive a reference to this activity.
        progressUpdater = new ProgressUpdater(this, 0);
    }


    @Override
    public final void onBackPressed() {
        // While a download is marked active, leaving takes a confirmation. Choosing yes goes
        // through cancelAndFinish, which also sets cancelled. Choosing no only closes the dialog,
        // and the activity stays open.
        if (this.inProgress) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            builder.setTitle("Confirm Cancel");
            builder.setMessage("Are you sure you want to cancel? Download is not complete.");
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                // Set cancelled flag
                cancelAndFinish(this);
            });
            builder.setNegativeButton(android.R.string.no, new DialogDismissListener2(0));
            builder.show();
        } else {
            // Same result code as the cancel path, so the caller cannot tell a plain exit from a
            // cancelled download by the code alone.
            setResult(246, new Intent());
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_download_all, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_download;
        Button btnDownload = (Button) n_2.B(root, R.id.btn_download);
        if (btnDownload != null) {
            // missingId is advanced before each lookup, so if a view is not found the exception
            // below names that view. For example, a missing toolbar leaves missingId at
            // R.id.toolbar2.
            missingId = R.id.pg_download_bar;
            ProgressBar progressBar = (ProgressBar) n_2.B(root, R.id.pg_download_bar);
            if (progressBar != null) {
                missingId = R.id.toolbar2;
                Toolbar toolbar = (Toolbar) n_2.B(root, R.id.toolbar2);
                if (toolbar != null) {
                    missingId = R.id.txt_description;
                    TextView txtDescription = (TextView) n_2.B(root, R.id.txt_description);
                    if (txtDescription != null) {
                        missingId = R.id.txt_progress;
                        TextView txtProgress = (TextView) n_2.B(root, R.id.txt_progress);
                        if (txtProgress != null) {
                            // The cast assumes the inflated layout's root element is a
                            // LinearLayout.
                            LinearLayout rootLayout = (LinearLayout) root;
                            binding = new InfoBinding(rootLayout, btnDownload, progressBar, toolbar, txtDescription, txtProgress, 0);
                            setContentView(rootLayout);

                            setSupportActionBar((Toolbar) binding.headerText);
                            ((Toolbar) binding.headerText).setTitle("Download Audio");

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((Toolbar) binding.headerText).setNavigationOnClickListener(new ClickHandler(2, this));
                            }

                            if (getIntent() != null) {
                                // Defaults apply only when an extra is absent: mode 2, book 1,
                                // chapter 1. If there is no intent at all, the field initializers
                                // 1, 0 and 0 stay in place.
                                downloadMode = getIntent().getIntExtra("DOWNLOAD_MODE", 2);
                                bookId = getIntent().getIntExtra("bookId", 1);
                                chapterNum = getIntent().getIntExtra("CHAPTER_NUM", 1);
                            }

                            ObBook book = VerseRepository.getBook(bookId);
                            // For a book whose English name is Ruth and chapter 2, the title reads
                            // "Ruth 2".
                            binding.titleText.setText(MessageFormat.format("{0} {1}", book.getEnglishName(), chapterNum));


                            ((Button) binding.bodyText).setOnClickListener(new ActionClickListener3(1, this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Gives the static cancelAndFinish a way to run the inherited back handling and bypass the
     * confirmation override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
