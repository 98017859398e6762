package com.google.android.exoplayer2.source.dash;

import g3.g_2;

import i3.d0_2;
import i3.i0_2;

import java.util.ArrayList;

import o2.h_2;

public interface a_2 extends h_2 {

    interface a_3 {
        c_2 a(d0_2 loader, q2.c_2 manifest, p2.a_2 exclusions, int periodIndex, int[] groupIndices, g_2 selection, int type, long offsetMs, boolean enableEvents, ArrayList formats, d_2.c_2 handler, i0_2 listener, l1.i0_2 playerId);
    }

    void c(g_2 selection);

    void i(q2.c_2 manifest, int periodIndex);
}
