/*
 * Gathers several small media-player factory roles in one class. fromBundle restores one of three
 * objects depending on type: 0 gives a request-info record, 1 gives a percent rating, and any
 * other value gives a timeline window; the other methods ignore type. Extractor creation yields a
 * single StreamExtractor in a new array on each call, getDecoderPriority scores codecs by name and
 * SDK level, and getTargetSdkVersion reports the app's target SDK as text.
 */
package app.support2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import app.platform.VersionInfo;
import app.player.codec.CodecInfo;
import app.player.codec.CodecSelector;
import app.player.extractor.Extractor;
import app.player.extractor.ExtractorFactory;
import app.player.formats.StreamExtractor;
import app.player.util.Checks;
import app.player.util.DeviceInfo;

import java.util.Map;
import java.util.regex.Pattern;

public final class MediaItemFactory implements EmptyNodeHolder.Factory, ExtractorFactory, CodecSelector.Ranking,
        VersionInfo.Extractor {
    // Selects which kind of object fromBundle restores.
    public final int type;

    public final Extractor[] createDefaultExtractors() {
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and map are not consulted, so every source gets the same extractor set.
        return createDefaultExtractors();
    }

    @Override
    public final int getDecoderPriority(Object value) {
        CodecInfo codecInfo = (CodecInfo) value;
        Pattern pattern = CodecSelector.CODEC_NAME_PATTERN;
        String name = codecInfo.name;
        // Software decoders rank first; the raw MTK audio decoder ranks last before API 26.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (DeviceInfo.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final String getTargetSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Without application info the result is an empty string; otherwise the number in decimal,
        // for example 33 becomes "33".
        return applicationInfo == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
    }

    @Override
    public final EmptyNodeHolder fromBundle(Bundle bundle) {
        switch (type) {
            case 0: {
                MediaEntry.RequestInfo.Builder builder = new MediaEntry.RequestInfo.Builder();
                // Absent keys leave the corresponding builder field null.
                builder.mediaUri = (Uri) bundle.getParcelable(MediaEntry.RequestInfo.keyForField(0));
                builder.query = bundle.getString(MediaEntry.RequestInfo.keyForField(1));
                builder.extras = bundle.getBundle(MediaEntry.RequestInfo.keyForField(2));
                return new MediaEntry.RequestInfo(builder);
            }
            case 1: {
                // Base-36 keys for 0 and 1 are "0" and "1". A bundle lacking key "0" reads -1 and
                // fails the check, so only bundles marked with 1 are accepted; a missing rating
                // reads -1.0 and yields an unset rating.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float percent = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                return percent == -1.0F ? new PercentRating() : new PercentRating(percent);
            }
            default: {
                // Key 0 is not read; a missing entry or live-settings bundle yields null rather
                // than an object.
                Bundle entryBundle = bundle.getBundle(MediaTimeline.Window.keyForField(1));
                MediaEntry mediaEntry = entryBundle != null
                        ? (MediaEntry) MediaEntry.CREATOR.fromBundle(entryBundle) : null;
                // Missing time fields fall back to -9223372036854775807, which is Long.MIN_VALUE +
                // 1, while default position, indices and first offset fall back to 0 and both
                // flags to false.
                long startTimeMs = bundle.getLong(MediaTimeline.Window.keyForField(2), -9223372036854775807L);
                long windowStartMs = bundle.getLong(MediaTimeline.Window.keyForField(3), -9223372036854775807L);
                long clockOffsetMs = bundle.getLong(MediaTimeline.Window.keyForField(4), -9223372036854775807L);
                boolean seekable = bundle.getBoolean(MediaTimeline.Window.keyForField(5), false);
                boolean dynamic = bundle.getBoolean(MediaTimeline.Window.keyForField(6), false);
                Bundle liveBundle = bundle.getBundle(MediaTimeline.Window.keyForField(7));
                MediaEntry.LiveSettings liveSettings = liveBundle != null
                        ? (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.fromBundle(liveBundle) : null;
                boolean placeholder = bundle.getBoolean(MediaTimeline.Window.keyForField(8), false);
                long defaultPositionUs = bundle.getLong(MediaTimeline.Window.keyForField(9), 0L);
                long durationUs = bundle.getLong(MediaTimeline.Window.keyForField(10), -9223372036854775807L);
                int firstIndex = bundle.getInt(MediaTimeline.Window.keyForField(11), 0);
                int lastIndex = bundle.getInt(MediaTimeline.Window.keyForField(12), 0);
                long firstOffsetUs = bundle.getLong(MediaTimeline.Window.keyForField(13), 0L);
                MediaTimeline.Window window = new MediaTimeline.Window();
                // The window always gets SINGLE_WINDOW_UID and a null manifest; placeholder is
                // assigned afterwards because set does not take it.
                window.set(MediaTimeline.Window.SINGLE_WINDOW_UID, mediaEntry, null, startTimeMs, windowStartMs,
                        clockOffsetMs, seekable, dynamic, liveSettings, defaultPositionUs, durationUs, firstIndex,
                        lastIndex, firstOffsetUs);
                window.placeholder = placeholder;
                return window;
            }
        }
    }

    public MediaItemFactory(int type) {
        this.type = type;
    }
}
