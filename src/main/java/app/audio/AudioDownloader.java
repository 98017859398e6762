/*
 * Locates the two downloaded files of a verse's audio and tells whether both are present.
 */
package app.audio;

import android.content.Context;

import java.io.File;

import app.migration.VerseIds;

/**
 * Where the downloaded audio of a verse lives: its two halves, clip ids v and v + 31102, each under
 * the app's external files in smartbs/<folder>/<name> (VerseIds' letter coding), as the download
 * writes them.
 */
public final class AudioDownloader {

    /** Both halves of the verse's audio are on disk. */
    public static boolean isDownloaded(Context context, int audioId) {
        // For audioId 10 this checks clips 10 and 31112. If the first file is missing, the second
        // is not looked up.
        return part(context, audioId).exists() && part(context, audioId + 31102).exists();
    }

    public static File part(Context context, int clipId) {
        File dir = context.getExternalFilesDir("smartbs/" + VerseIds.getFileMeta(clipId) + "/");
        return new File(dir, VerseIds.getValue(clipId));
    }
}
