/*
 * Runnable that runs one of several unrelated jobs, chosen by kind, each casting target and arg to
 * the types its case expects. The pairing of kind with object types is never checked beforehand,
 * so a mismatch only shows up as a ClassCastException when run() executes. The jobs share no state
 * through this object, but several change state owned by their targets: a binding's sets, the
 * audio release count and executor, a session manager's reference list, and a period's seek
 * fields.
 */
package app.support;

import android.media.AudioTrack;
import android.os.Looper;

import app.audio.AudioOutput;
import app.support2.PlayerError;
import app.support2.PlayerInternal;
import app.support2.PlayerMessage;
import app.support2.TrackFormat;

import binding.PlayerBinding;

import config.Config;

import drm.SessionManager;

import events.EventCallback;

import executors.TaskQueueExecutor;

import extractor.SeekTable;

import mediautil.MediaLog;

import messaging.MessageChannel;

import progressive.ProgressivePeriod;
import progressive.ProgressiveSource;

import providers.ValueProvider;

import registry.Registry;

import results.Result;

import sync.Condition;

import versioning.VersionQuery;

import java.util.Map;
import java.util.Set;

/**
 * The library half of the shrinker's merged DispatchTask, split from it unchanged: androidx's
 * SerialExecutor runnable (0), ExoPlayer internals (1 message delivery, 4 audio track release,
 * 5 DRM session acquire, 6 progressive seek map, 13 the RTSP message receiver), an unidentified
 * residue (7) and Firebase components and callbacks (10 with addToSet, 11, 12). They reach
 * private or package-private members of the served libraries, or code no registry serves
 * (exoplayer-rtsp, Firebase), so this file stays out of the build. No app code constructs them.
 */
public final class LibraryDispatchTask implements Runnable {
    /**
     * Values without a case, such as 2, 3, 8 and 9, make run() return without doing anything.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Parameters come in the order target, kind, arg, which differs from the field order.
     */
    public LibraryDispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Serves kind 10, with target cast to PlayerBinding and arg to ValueProvider. provider.get()
     * runs only once resolvedValues exists, and it runs while the binding's lock is held.
     */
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

            // Set.add ignores an element already present, so queueing the same provider twice
            // keeps a single entry.
            items.add(item);
        }
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskQueueExecutor executor = (TaskQueueExecutor) this.target;
                Runnable task = (Runnable) this.arg;
                // getClass() here only forces a null check: a null executor throws
                // NullPointerException before the task runs, so scheduleNext is never reached for
                // it.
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
                // Same null check as above. deliverMessage is static and does not otherwise use
                // internal.
                internal.getClass();
                try {
                    PlayerInternal.deliverMessage(message);
                }
                catch (PlayerError error) {
                    // The original PlayerError is logged first and kept as the cause of the
                    // RuntimeException.
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    // A checked PlayerError is wrapped so it can leave run().
                    throw new RuntimeException(error);
                }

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
                        // The decrement and the zero test both happen under releaseLock, so two
                        // releases finishing together cannot both see zero.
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

                // open() is called outside releaseLock, so waking the waiter never waits on
                // another release's count update.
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
                    // A null playbackLooper throws here, before any session is acquired or the
                    // reference is recorded.
                    looper.getClass();
                    reference.session = manager.acquireSession(looper, reference.dispatcher, format, false);
                    // The reference joins manager.references only after acquireSession returns, so
                    // an acquire that throws leaves the list unchanged.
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
                // seekable is read from the table passed in, even when period.seekTable now holds
                // the unseekable replacement.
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
            case 10: {
                addToSet();
                return;
            }
            case 11: {
                // Only the entry's key is used. Its value is ignored.
                EventCallback callback = (EventCallback) ((Map.Entry) this.target).getKey();
                // The callback runs on whatever thread runs this task; nothing here switches
                // threads.
                callback.invoke();
                return;
            }
            case 12: {
                Registry.Callback callback = (Registry.Callback) this.target;
                // arg must be a Result, and only its value field reaches onResult.
                callback.onResult(((Result) this.arg).value);
                return;
            }
            case 13: {
                ((MessageChannel.Receiver) this.target).onMessage((String) this.arg);
                return;
            }
        }
    }
}
