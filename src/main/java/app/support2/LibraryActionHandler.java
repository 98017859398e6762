package app.support2;

import app.auth.TokenResult;
import app.messaging.TokenForwarder;
import app.messaging.TokenRequest;
import app.player.codec.CodecInfo;
import app.player.codec.CodecSelector;

import java.util.regex.Pattern;

/**
 * The library members of the merged ActionHandler, moved out of it unchanged: ExoPlayer's
 * MediaCodecUtil score provider (a private interface there) and a Firebase token callback (not
 * served). This file stays out of the build (see README).
 */
final class LibraryActionHandler implements CodecSelector.Ranking, app.tasks.ResultListener {
    public final int type;
    public final Object target;

    public LibraryActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Returns 1 if the codec supports the target format, 0 if not, and -1 if the query throws.
     */
    @Override
    public final int getDecoderPriority(Object value) {
        int priority = -1;
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) value;
        Pattern pattern = CodecSelector.CODEC_NAME_PATTERN;
        try {
            if (codecInfo.isFormatSupported(format)) {
                priority = 1;
            } else {
                priority = 0;
            }
        } catch (CodecSelector.QueryException ignored) {
        }
        return priority;
    }

    @Override
    public final void onResultReceived(Object value) {
        // Target must be a TokenForwarder for the cast below to succeed.
        TokenRequest.Callback callback = (TokenRequest.Callback) this.target;
        String token = ((TokenResult) value).getToken();
        ((TokenForwarder) callback).onToken(token);
    }
}
