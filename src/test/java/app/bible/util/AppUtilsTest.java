/*
 * Robolectric tests of AppUtils against real SharedPreferences: the access check, driven by the
 * AD_BILL time stamp and the status preference, and the round trip of KAM text through encoding.
 * Each value is written with commit, so the write has finished before the next check reads it.
 */
package app.bible.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavan.mbivilia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** The access check as written: past the trial nothing passes it; ad/trial time left or PREMIUM status does. */
    @Test
    public void accessCheckFollowsTrialAndStatus() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences theme = ctx.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // A stamp one second in the past means the time has run out, and with no premium status
        // stored the check fails.
        theme.edit().putString("AD_BILL", String.valueOf(now - 1000)).commit();
        assertFalse(AppUtils.isPremium(ctx));

        // The stamp is two days ahead, computed in milliseconds as a long.
        theme.edit().putString("AD_BILL", String.valueOf(now + 2 * 24 * 3600 * 1000L)).commit();
        assertTrue(AppUtils.isPremium(ctx));

        // Clearing the stamp leaves the status value as the only reason the check can pass.
        theme.edit().putString("AD_BILL", "").putString(ctx.getString(R.string.prefs_status), "premium").commit();
        assertTrue(AppUtils.isPremium(ctx));
    }

    /** KAM verse text is stored through encodeText and shown through decodeText: it must come back as it was. */
    @Test
    public void kamTextRoundTrip() {
        String verse = "\u0128vinda y\u0129u, Yes\u0169 aisye: M\u0169tethya and\u0169 onthe!\nNdaamba ky\u0129o?";
        String stored = AppUtils.encodeText(verse);
        assertEquals(verse, AppUtils.decodeText(stored, "KAM"));
        // For any version other than KAM, decodeText returns the stored form unchanged.
        assertEquals(stored, AppUtils.decodeText(stored, "NIV"));
    }
}
