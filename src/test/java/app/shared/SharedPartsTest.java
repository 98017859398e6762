/*
 * Robolectric tests of NoteSettings defaults on an empty preference store, and of the country-code
 * calls on n_2 that the sign-up screen relies on. The @Config line makes Robolectric run the plain
 * Application instead of the one declared by the app.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.activity.n_2;

import app.zennolix.NoteSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings defaults the start of reading rests on, and the sign-up screen's country code check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPartsTest {

    /** Before any version is chosen the chapter opens in KAM, in day mode, with coloured highlight buttons. */
    @Test
    public void freshInstallReadsKamInDayMode() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no saved preferences, so the getters below return their
        // defaults.
        NoteSettings settings = new NoteSettings(context);
        assertEquals("KAM", settings.getBibleVersion());
        assertFalse(settings.isNightMode());
        assertTrue(settings.isColoredIcons());
    }

    /** The code the sign-up screen fills in from the SIM passes its own check; a code no country has does not. */
    @Test
    public void simCountryCodePassesSignUpCheck() {
        // The test expects "ke" to give "+254", the check to accept those digits without the plus
        // sign, and "999" to be rejected.
        String code = n_2.C("ke");
        assertEquals("+254", code);
        assertTrue(n_2.q0(code.replace("+", "")));
        assertFalse(n_2.q0("999"));
    }
}
