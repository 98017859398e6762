/*
 * A single static TreeMap shared across the process, so entries stay for the process's life unless
 * they are removed, and keys iterate in ascending id order.
 */
package app.listeners;

import android.support.v4.media.MediaMetadataCompat;

import java.util.TreeMap;

/**
 * The metadata of the audio tracks the player has registered, keyed by audio (verse) id; the
 * player shows the playing track's title and artist from it.
 */
public final class MusicLibrary {
    public static final TreeMap<Integer, MediaMetadataCompat> tracks = new TreeMap<>();
}
