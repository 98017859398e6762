package app.support;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.widget.d1_2;

import app.audio.AudioEventListener;
import app.audio.AudioOutput;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;
import app.support2.PlayerError;
import app.support2.PlayerInternal;
import app.support2.PlayerMessage;
import app.support2.TrackFormat;

import binding.PlayerBinding;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.others.FreeChapter;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObHighlightEntityInfo;

import config.Config;

import decoder.DecoderStats;

import drm.SessionManager;

import events.EventCallback;

import executors.TaskQueueExecutor;

import extractor.SeekTable;

import io.objectbox.query.QueryBuilder;

import mediautil.MediaLog;
import mediautil.MediaUtil;
import mediautil.StateObserver;

import messaging.MessageChannel;

import progressive.ProgressivePeriod;
import progressive.ProgressiveSource;

import providers.ValueProvider;

import registry.Registry;

import results.Result;

import sync.Condition;

import versioning.VersionQuery;

import video.FrameSize;
import video.VideoEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One runnable type for many deferred jobs. The kind decides how target and arg are cast, so a
 * mismatched pair fails with ClassCastException when run.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    private final void addToSet() {
        PlayerBinding binding = (PlayerBinding) this.target;
        ValueProvider provider = (ValueProvider) this.arg;
        Object item = provider;
        // Holds the binding's lock so the null check and the add see one consistent state. Until
        // resolvedValues exists, the provider itself is queued; afterwards its value is added
        // directly.
        synchronized (binding) {
            Set items = null;
            if (binding.resolvedValues == null) {
                items = binding.pendingProviders;
            } else {
                items = binding.resolvedValues;
                item = provider.get();
            }

            items.add(item);
        }
    }

    // Each kind selects which deferred task this runnable performs.
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskQueueExecutor executor = (TaskQueueExecutor) this.target;
                Runnable task = (Runnable) this.arg;
                executor.getClass();
                // scheduleNext runs whether the task returns or throws, so one failing task never
                // stalls the queue. The error is still rethrown after that.
                try {
                    task.run();
                }
                catch (Throwable error) {
                    executor.scheduleNext();
                    throw error;
                }

                executor.scheduleNext();
                return;
            }
            case 1: {
                PlayerInternal internal = (PlayerInternal) this.target;
                PlayerMessage message = (PlayerMessage) this.arg;
                internal.getClass();
                try {
                    PlayerInternal.deliverMessage(message);
                }
                catch (PlayerError error) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    // A checked PlayerError is wrapped so it can leave run().
                    throw new RuntimeException(error);
                }

                return;
            }
            case 2: {
                AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) this.target;
                String decoderName = (String) this.arg;
                int sdkInt = MediaUtil.sdkInt;
                dispatcher.listener.onDecoderReleased(decoderName);
                return;
            }
            case 3: {
                AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) this.target;
                DecoderStats stats = (DecoderStats) this.arg;
                int sdkInt = MediaUtil.sdkInt;
                dispatcher.listener.onDisabled(stats);
                return;
            }
            case 4: {
                AudioTrack audioTrack = (AudioTrack) this.target;
                // The waiter is released before the shared count drops. Both the normal and the
                // failure path do the same bookkeeping.
                Condition releasedCondition = (Condition) this.arg;
                Object lock = AudioOutput.releaseLock;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                catch (Throwable error) {
                    releasedCondition.open();
                    synchronized (AudioOutput.releaseLock) {
                        --AudioOutput.pendingReleaseCount;
                        // The last pending release shuts the shared executor down and leaves the
                        // field null.
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }

                    throw error;
                }

                releasedCondition.open();
                synchronized (AudioOutput.releaseLock) {
                    --AudioOutput.pendingReleaseCount;
                    if (AudioOutput.pendingReleaseCount == 0) {
                        AudioOutput.releaseExecutor.shutdown();
                        AudioOutput.releaseExecutor = null;
                    }
                }

                return;
            }
            case 5: {
                SessionManager.SessionReference reference = (SessionManager.SessionReference) this.target;
                TrackFormat format = (TrackFormat) this.arg;
                SessionManager manager = reference.outer;
                // A session is only acquired while the manager is still prepared and this
                // reference has not been released. Otherwise the job does nothing.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    looper.getClass();
                    reference.session = manager.acquireSession(looper, reference.dispatcher, format, false);
                    manager.references.add(reference);
                }

                return;
            }
            case 6: {
                // If stream headers exist, the given table is replaced by an unseekable one of
                // unset duration. durationUs is still read from the given table.
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekTable seekTable = (SeekTable) this.arg;
                // -9223372036854775807L marks an unset duration.
                period.seekTable = period.streamHeaders == null ? seekTable : new SeekTable.Unseekable(-9223372036854775807L);
                period.durationUs = seekTable.getDurationUs();
                boolean live = false;
                // Live means the length is unknown and the duration is unset. That picks data type
                // 7 instead of 1.
                if (!period.lengthKnown && seekTable.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.isLive = live;
                period.dataType = live ? 7 : 1;
                long durationUs = period.durationUs;
                boolean seekable = seekTable.isSeekable();
                boolean isLive = period.isLive;
                ((ProgressiveSource) period.listener).onSourceInfoRefreshed(durationUs, seekable, isLive);
                // Preparation finishes on the first refresh only.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                }
                return;
            }
            case 7: {
                VersionQuery.check(this.target);
                int value = Config.defaultValue;
                throw null;
            }
            case 8: {
                StateObserver observer = (StateObserver) this.target;
                ((StateObserver.Listener) this.arg).onStateChanged(observer.getState());
                return;
            }
            case 9: {
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) this.target;
                FrameSize frameSize = (FrameSize) this.arg;
                int sdkInt = MediaUtil.sdkInt;
                dispatcher.listener.onFrameSizeChanged(frameSize);
                return;
            }
            case 10: {
                addToSet();
                return;
            }
            case 11: {
                // Only the entry's key is used. Its value is ignored.
                EventCallback callback = (EventCallback) ((Map.Entry) this.target).getKey();
                callback.invoke();
                return;
            }
            case 12: {
                Registry.Callback callback = (Registry.Callback) this.target;
                callback.onResult(((Result) this.arg).value);
                return;
            }
            case 13: {
                ((MessageChannel.Receiver) this.target).onMessage((String) this.arg);
                return;
            }
            case 14: {
                MusicPlayerActivity activity = (MusicPlayerActivity) this.target;
                String message = (String) this.arg;
                int constant = MusicPlayerActivity.UNUSED_CONSTANT;
                // The activity is finished before the toast is shown. The context stays usable for
                // Toast because the toast is created right after.
                activity.dismissAndFinish();
                Toast.makeText(activity, message, 0).show();
                return;
            }
            case 15: {
                HighlightsActivity activity = (HighlightsActivity) this.target;
                Handler handler = (Handler) this.arg;
                int defaultIndex = HighlightsActivity.DEFAULT_INDEX;
                activity.getClass();
                try {
                    int offset = activity.pageOffset;
                    ArrayList labels = activity.labels;
                    ArrayList highlights = activity.highlights;
                    // An offset of 0 means the first page, so earlier results are dropped before
                    // loading.
                    if (offset == 0) {
                        highlights.clear();
                        labels.clear();
                    }

                    List page;
                    if (activity.versionFilter.equals("All") && activity.sortOrder == 3) {
                        int start = activity.pageOffset;
                        QueryBuilder builder = androidx.activity.n_2.j.c(ObHighlight.class).i();
                        builder.t(ObHighlightEntityInfo.Id, 0L);
                        builder.r(ObHighlightEntityInfo.verseText);
                        builder.u(ObHighlightEntityInfo.dateHighModified, 1);
                        // Pages hold at most 30 highlights, starting at pageOffset.
                        page = builder.b().c(start, 30L);
                    } else {
                        page = AppUtils.highlightsForVersion(((long) activity.pageOffset), activity.sortOrder, activity.versionFilter);
                    }

                    for (ObHighlight highlight : (List<ObHighlight>) page) {
                        // Rows stored under "KAMBA" are renamed to "KAM" and written back as they
                        // are read.
                        if (highlight.getVersion().equals("KAMBA")) {
                            highlight.setVersion("KAM");
                            androidx.activity.n_2.j.c(ObHighlight.class).g(highlight);
                        }
                        highlights.add(highlight);
                    }

                    labels.addAll(HighlightsActivity.buildLabels(page));
                }
                catch (Exception error) {
                }

                // Exceptions are swallowed above, so this callback is posted even when loading
                // failed and the lists may be partly filled.
                handler.post(new d1_2(13, activity));
                return;
            }
            default: {
                FreeChapter chapterScreen = (FreeChapter) this.target;
                Handler handler = (Handler) this.arg;
                int constant = FreeChapter.UNUSED_CONSTANT;
                chapterScreen.getClass();
                try {
                    chapterScreen.verses = VerseRepository.listVersesInChapter("KAM", chapterScreen.book, chapterScreen.chapter);
                }
                catch (Exception error) {
                }

                // Posted even if loading threw, in which case verses keeps its earlier value.
                handler.post(new d1_2(15, chapterScreen));
                return;
            }
        }
    }
}
