/*
 * A Runnable that holds a kind, a target and optional values, and does one screen's follow-up
 * work. target is cast to the screen that the kind names, and its views or state are updated from
 * results already stored on it or passed in args. Kinds 11, 13, 15 and 16 change views, so they
 * must run on the main thread. Kind 14 starts server reads whose listeners do the rest of the
 * work. An unknown kind throws instead of being ignored.
 */
package androidx.appcompat.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.TreeMap;

import app.account.ActivationCallback;
import app.account.SubscriptionSync;
import app.adapters.HighlightAdapter;
import app.adapters.VerseAdapter;
import app.listeners3.HighlightsScrollListener;
import app.bible.util.AppUtils;
import app.listeners3.WelcomeSyncListener;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.others.FreeChapter;
import com.obsavan.mbivilia.user_models.ObActivationV3;

/**
 * The app's merged Runnable, filed under this name by the shrinker. kind picks the job and the
 * type target is cast to: 11 DownloadAll after its download ended, 13 HighlightsActivity showing the page DispatchTask loaded, 14 Welcome's background config sync, 15 FreeChapter's post-load UI,
 * 16 the end of Version23's upgrade.
 */
public final class d1_2 implements Runnable {
    public final int kind;
    public final Object target;
    /** What the hop brings to the main thread (13: the page's offset, highlights and labels). */
    public final Object[] args;

    /**
     * Only kind 13 reads args; the other kinds pass no values and get an empty array.
     */
    public d1_2(int kind, Object target, Object... args) {
        this.kind = kind;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                // The download ended (done, cancelled or failed): the ticks stop, the last count
                // and the outcome show, and a complete download returns to the player, which
                // loads its list again.
                DownloadAll downloadAll = (DownloadAll) target;
                downloadAll.inProgress = false;
                if (downloadAll.progressTask != null) {
                    // cancel(false) stops future ticks without interrupting a tick that is already
                    // running.
                    downloadAll.progressTask.cancel(false);
                }
                // Running the updater once directly shows the final count, which the cancelled
                // ticks would otherwise miss.
                downloadAll.progressUpdater.run();
                downloadAll.binding.subtitleText.setText(downloadAll.resultStatus.get());
                Toast.makeText(downloadAll, downloadAll.resultStatus.get(), Toast.LENGTH_LONG).show();
                // Only a result state of 1 closes the screen; the caller then receives result code
                // 246 with an empty Intent.
                if (downloadAll.resultState.get() == 1) {
                    downloadAll.setResult(246, new Intent());
                    downloadAll.finish();
                } else {
                    ((Button) downloadAll.binding.bodyText).setText(R.string.audio_download);
                }
                return;
            }
            case 13: {
                // The first page builds the list (with one scroll listener for its paging); a
                // later page is added to it.
                HighlightsActivity highlights = (HighlightsActivity) target;
                int offset = (Integer) args[0];
                highlights.binding.progressBar.setVisibility(android.view.View.GONE);
                RecyclerView list = highlights.binding.itemsList;
                // An offset of 0 means the first page, so earlier results are dropped before
                // the page is added.
                if (offset == 0) {
                    highlights.highlights.clear();
                    highlights.labels.clear();
                }
                // The adapter was built on these same lists, so what is appended here is what a
                // later notify makes visible.
                highlights.highlights.addAll((ArrayList) args[1]);
                highlights.labels.addAll((ArrayList) args[2]);
                // The list is also rebuilt when no adapter exists yet, for example when a later
                // page arrives before any first page. Clearing the old scroll listeners first
                // keeps a rebuild from stacking paging listeners.
                if (offset == 0 || highlights.selectionTracker == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(highlights);
                    list.setLayoutManager(manager);
                    list.clearOnScrollListeners();
                    list.addOnScrollListener(new HighlightsScrollListener(highlights, manager));
                    highlights.selectionTracker = new HighlightAdapter(highlights, highlights, highlights.highlights, highlights.labels);
                    list.setAdapter(highlights.selectionTracker);
                } else {
                    // The announced positions are correct only when offset equals the number of
                    // highlights before this page. For example, with 20 shown and a page of 20 at
                    // offset 20, positions 20 to 39 are announced.
                    highlights.selectionTracker.notifyItemRangeInserted(offset, ((ArrayList) args[1]).size());
                }
                return;
            }
            case 14: {
                // Reads the server's change stamps once; WelcomeSyncListener runs the syncs whose
                // stamp changed.
                Welcome welcome = (Welcome) target;
                k6.h_2.a().b("VersionStamps").a(new WelcomeSyncListener(welcome));
                // The signed-in user's status comes from the server, unless local activations are
                // kept; those are sent to the server's MBIVACTIVATIONS node if it lacks them.
                SubscriptionSync.syncBillingStatus(welcome);
                String token = androidx.activity.n_2.I();
                // With nobody signed in, I() returns "", so stored activations are not checked
                // against the server.
                if (!token.equals("")) {
                    for (ObActivationV3 activation : AppUtils.activations()) {
                        // Each activation gets its own node, keyed by its special key, and its own
                        // callback that holds that node.
                        k6.f ref = k6.h_2.a().b("MBIVACTIVATIONS").b(activation.getSpecialKey());
                        ref.a(new ActivationCallback(ref, activation, token, welcome));
                    }
                }
                return;
            }
            case 15: {
                // Shows the verses DispatchTask loaded for the current book and chapter.
                FreeChapter chapter = (FreeChapter) target;
                chapter.progressBar.setVisibility(android.view.View.GONE);
                // MessageFormat joins the trimmed book name and the chapter with one space, so a
                // book named "X " at chapter 3 gives "X 3".
                chapter.toolbar.setTitle(MessageFormat.format("{0} {1}",
                        chapter.currentBook.getKambaName().trim(), chapter.chapterNumber));
                RecyclerView list = chapter.list;
                list.setLayoutManager(new LinearLayoutManager(chapter));
                // The three empty maps give the adapter no extra per-verse data, and "KAM" is the
                // version code it is passed.
                list.setAdapter(new VerseAdapter(chapter, chapter.verses, new TreeMap<>(),
                        new TreeMap<>(), chapter, "KAM", new TreeMap<>()));
                return;
            }
            case 16: {
                // Version23's import is done: the upgrade counts as made, and the reader goes on
                com.obsavan.mbivilia.others.Version23 version23 = (com.obsavan.mbivilia.others.Version23) target;
                // apply writes the flag in the background, so the screen goes on without waiting
                // for the disk.
                version23.getSharedPreferences("State", Context.MODE_PRIVATE).edit().putBoolean("HasV23", true).apply();
                version23.progressBar.setProgress(100);
                version23.continueButton.setVisibility(android.view.View.VISIBLE);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
