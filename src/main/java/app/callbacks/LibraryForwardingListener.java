/*
 * One object serving three unrelated callbacks. It builds a single extractor for a subtitle
 * format, recomputes a frame-release helper's vsync timing from the display, and passes a failed
 * call on to a result callback. target holds whatever the called method needs and is cast on each
 * call. An instance therefore works only for the role its target fits, and a wrong target throws
 * ClassCastException.
 */
package app.callbacks;

import android.net.Uri;
import android.view.Display;

import app.support2.TaskRunner;
import app.support2.TrackFormat;

import errors.SilentException;

import extractor.Extractor;
import extractor.ExtractorFactory;

import extractors.DefaultExtractorFactory;

import failures.QuietException;

import mediautil.Logger;

import results.ExecutorCallback;
import results.ResultSource;

import subtitle.DecoderFactory;
import subtitle.SubtitleTrackExtractor;

import tasks.FailureListener;

import video.FrameReleaseHelper;

import java.util.Map;

/**
 * The library half of the shrinker's merged ForwardingListener, split from it: ExoPlayer's
 * subtitle extractors factory (DefaultMediaSourceFactory), its frame-release display listener
 * (VideoFrameReleaseHelper) and a Firebase Auth failure listener. They reach members that are
 * package-private or private in the served libraries (UnknownSubtitlesExtractor, the vsync fields,
 * DisplayHelper) or Firebase internals that no registry serves, so this file stays out of the build.
 */
public final class LibraryForwardingListener implements ExtractorFactory, FrameReleaseHelper.DisplayHelper.Listener, FailureListener {
    public final int kind;
    public final Object target;

    /**
     * target is set once here and never replaced, so one instance always serves the same role.
     */
    public LibraryForwardingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always returns exactly one extractor: a subtitle extractor when the default decoder factory
     * supports the format, otherwise an UnknownSubtitleExtractor for it.
     */
    public Extractor[] createExtractors() {
        TrackFormat format = (TrackFormat) target;
        Extractor[] extractors = new Extractor[1];
        DecoderFactory decoderFactory = DecoderFactory.DEFAULT;
        // supportsFormat decides the branch, and createDecoder is called only after it, so no
        // decoder is built for an unsupported format.
        extractors[0] = decoderFactory.supportsFormat(format)
                ? new SubtitleTrackExtractor(decoderFactory.createDecoder(format), format)
                : new DefaultExtractorFactory.UnknownSubtitleExtractor(format);
        return extractors;
    }

    /**
     * Updates the vsync duration and offset from the display's refresh rate.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            // At 60 Hz this gives 16,666,666 ns per vsync, and the offset, 80% of it, is
            // 13,333,332 ns.
            releaseHelper.vsyncDurationNs = (long) (1E9d / display.getRefreshRate());
            // Multiplying before dividing keeps precision: at 90 Hz the offset is 11,111,111 * 80
            // / 100 = 8,888,888 ns.
            releaseHelper.vsyncOffsetNs = releaseHelper.vsyncDurationNs * 80L / 100L;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get Long.MIN_VALUE + 1 as a sentinel, which is not a usable duration.
            releaseHelper.vsyncDurationNs = -9223372036854775807L;
            releaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void onFailure(Exception e) {
        ResultSource.Callback callback = (ResultSource.Callback) target;
        // These two exception types end the callback with a null result on the calling thread. Any
        // other failure posts a TaskRunner with code 8 and the message, which may be null, to the
        // callback's executor.
        if (e instanceof SilentException || e instanceof QuietException) {
            ((ExecutorCallback) callback).onResult(null);
        } else {
            String message = e.getMessage();
            ExecutorCallback executorCallback = (ExecutorCallback) callback;
            // The task is built on the callback's delegate rather than on the callback itself, and
            // the executor decides which thread reports the failure.
            TaskRunner task = new TaskRunner(executorCallback.delegate, 8, message);
            executorCallback.executor.execute(task);
        }
    }

    /**
     * uri and map are ignored; the result depends only on the target format.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }
}
