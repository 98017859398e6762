/*
 * Runs one deferred job picked by kind. Some jobs forward ExoPlayer audio, video and network
 * events to their dispatchers or listeners. Another closes the music player and shows a toast, and
 * two load a page of highlights or a chapter's verses. The two loading jobs query on whatever
 * thread runs the task and then post a d1_2 with the results to the Handler passed as arg, so the
 * results arrive on that handler's thread. Any kind without its own case falls to the default
 * branch.
 */
package app.support;

import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.widget.d1_2;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.others.FreeChapter;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObHighlightEntityInfo;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One runnable type for many deferred jobs. The kind decides how target and arg are cast, so a
 * mismatched pair fails with ClassCastException when run. Its library kinds that reach library
 * internals are in LibraryDispatchTask.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Parameters come as target, kind, arg, unlike the field order; target and arg must match the
     * types that the chosen case casts them to.
     */
    public DispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Each kind selects which deferred task this runnable performs.
    public final void run() {
        switch (this.kind) {
            case 2: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                String decoderName = (String) this.arg;
                int sdkInt = Util.SDK_INT;
                dispatcher.decoderReleased(decoderName);
                return;
            }
            case 3: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                DecoderCounters stats = (DecoderCounters) this.arg;
                int sdkInt = Util.SDK_INT;
                dispatcher.disabled(stats);
                return;
            }
            case 8: {
                // The network type is read when the task runs, not when it was built.
                NetworkTypeObserver observer = (NetworkTypeObserver) this.target;
                ((NetworkTypeObserver.Listener) this.arg).onNetworkTypeChanged(observer.getNetworkType());
                return;
            }
            case 9: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                VideoSize frameSize = (VideoSize) this.arg;
                int sdkInt = Util.SDK_INT;
                dispatcher.videoSizeChanged(frameSize);
                return;
            }
            case 14: {
                MusicPlayerActivity activity = (MusicPlayerActivity) this.target;
                String message = (String) this.arg;
                // The activity is finished first, and the toast still uses it as its context.
                activity.dismissAndFinish();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 15: {
                HighlightsActivity activity = (HighlightsActivity) this.target;
                Handler handler = (Handler) this.arg;
                activity.getClass();
                // The offset is read once and used both for the query and in the posted result, so
                // a later change to pageOffset cannot mix pages.
                int offset = activity.pageOffset;
                // The page is built in lists of its own; d1_2 puts it into the shown ones.
                ArrayList labels = new ArrayList<>();
                ArrayList highlights = new ArrayList<>();
                try {
                    List page;
                    // Only the "All" filter with sortOrder 3 queries the box directly. Flag 1 is
                    // ObjectBox's descending order, so the newest-modified come first. find(start,
                    // 30) returns at most 30 rows starting at start; for example, offset 60 gives
                    // rows 60 to 89.
                    if (activity.versionFilter.equals("All") && activity.sortOrder == 3) {
                        int start = offset;
                        QueryBuilder builder = androidx.activity.n_2.j.boxFor(ObHighlight.class).query();
                        builder.notEqual(ObHighlightEntityInfo.Id, 0L);
                        builder.notNull(ObHighlightEntityInfo.verseText);
                        builder.order(ObHighlightEntityInfo.dateHighModified, 1);
                        page = builder.build().find(start, 30L);
                    } else {
                        page = AppUtils.highlightsForVersion(((long) offset), activity.sortOrder, activity.versionFilter);
                    }

                    for (ObHighlight highlight : (List<ObHighlight>) page) {
                        // Stored "KAMBA" highlights are renamed "KAM" and written back as they are
                        // read, so loading a page also migrates them.
                        if (highlight.getVersion().equals("KAMBA")) {
                            highlight.setVersion("KAM");
                            androidx.activity.n_2.j.boxFor(ObHighlight.class).put(highlight);
                        }
                        highlights.add(highlight);
                    }

                    // Labels are built from the whole page after the loop, so an exception inside
                    // the loop leaves some highlights but no labels.
                    labels.addAll(HighlightsActivity.buildLabels(page));
                }
                catch (Exception error) {
                }

                // Posted even after a failure, so the handler always gets the offset and whatever
                // lists were filled, which may be empty.
                handler.post(new d1_2(13, activity, offset, highlights, labels));
                return;
            }
            // Any kind without its own case lands here and needs a FreeChapter target and a
            // Handler arg.
            default: {
                FreeChapter chapterScreen = (FreeChapter) this.target;
                Handler handler = (Handler) this.arg;
                int constant = FreeChapter.UNUSED_CONSTANT;
                chapterScreen.getClass();
                try {
                    // Always reads the "KAM" text; if the lookup throws, verses keeps its previous
                    // value.
                    chapterScreen.verses = VerseRepository.listVersesInChapter("KAM", chapterScreen.bookNumber, chapterScreen.chapterNumber);
                }
                catch (Exception error) {
                }

                // Posted whether or not loading succeeded.
                handler.post(new d1_2(15, chapterScreen));
                return;
            }
        }
    }
}
