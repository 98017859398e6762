/*
 * Declares a DASH chunk-source contract that extends ChunkSource. A nested factory type has a
 * single method that builds a DefaultDashChunkSource from a manifest, period index, group indices,
 * track selection, timing offset, emsg handler, transfer listener and player id.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.chunk.ChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

public interface a_2 extends ChunkSource {

    interface a_3 {
        /**
         * The formats list is a raw ArrayList, so its element type is not checked at compile time.
         */
        DefaultDashChunkSource a(LoaderErrorThrower loader, DashManifest manifest, BaseUrlExclusionList exclusions, int periodIndex, int[] groupIndices, ExoTrackSelection selection, int type, long offsetMs, boolean enableEvents, ArrayList formats, PlayerEmsgHandler.PlayerTrackEmsgHandler handler, TransferListener listener, PlayerId playerId);
    }

    void c(ExoTrackSelection selection);

    void i(DashManifest manifest, int periodIndex);
}
