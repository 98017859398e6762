/*
 * Static helpers shared across the app: the opened database store, the current sign-in state,
 * paths to the user's data on the server, and country lookups for phone numbers. The store field
 * is set from outside and read by every box access, so the database helpers need it set first. The
 * server-path helpers take the signed-in user's key, which I() returns.
 */
package androidx.activity;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.objectbox.BoxStore;

import java.util.Locale;

/**
 * The app's own holder of statics, under the name its callers use: the ObjectBox store that the
 * Application opens, the signed-in user's key and server references, and the find-view helper of
 * the view bindings.
 */
public final class n_2 {

    /** The store; null until App opens it. */
    public static BoxStore j;

    /** Finds a view by id below root, as view bindings do; null when there is none. */
    public static View B(View root, int id) {
        return root.findViewById(id);
    }

    /** The signed-in user's key on the server; "" when nobody is signed in. */
    public static String I() {
        FirebaseUser user = FirebaseAuth.getInstance().f;
        // A null user maps to an empty string, so callers test for "" rather than for null.
        return user == null ? "" : user.getUid();
    }

    /** Whether a user is signed in. */
    public static boolean U() {
        return FirebaseAuth.getInstance().f != null;
    }

    /** The user's account node: the Subscription (status, next bill, app version, phone). */
    public static k6.f P(String key) {
        return k6.h_2.a().b("USERS").b(key);
    }

    /** The user's bookmarks node (children ObBookmark). */
    public static k6.f D(String key) {
        return k6.h_2.a().b("BOOKMARKS").b(key);
    }

    /** The user's highlights node (children ObHighlight). */
    public static k6.f M(String key) {
        return k6.h_2.a().b("HIGHLIGHTS").b(key);
    }

    /** The user's favourites node (children ObNewFavorite). */
    public static k6.f J(String key) {
        return k6.h_2.a().b("FAVORITES").b(key);
    }

    /** The calling code of a country ("ke" gives "+254"); "" for an unknown country. */
    public static String C(String iso) {
        // Locale.ROOT makes the upper-casing the same on every device, so a Turkish locale cannot
        // turn "ki" into a dotted capital I. libphonenumber returns 0 for a region it does not
        // know.
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso.toUpperCase(Locale.ROOT));
        return code == 0 ? "" : "+" + code;
    }

    /** The flag of a country, from the two letters of its ISO code. */
    public static String L(String iso) {
        String letters = iso.toUpperCase(Locale.ROOT);
        StringBuilder flag = new StringBuilder();
        for (int i = 0; i < letters.length(); i++) {
            // Each letter maps to a regional indicator symbol: for "ke", K gives 0x1F1E6 + 10 =
            // 0x1F1F0 and E gives 0x1F1EA, and the two together show as one flag.
            flag.appendCodePoint(0x1F1E6 + letters.charAt(i) - 'A');
        }
        return flag.toString();
    }

    /** The name of a country in the device language. */
    public static String H(String iso) {
        return new Locale("", iso).getDisplayCountry();
    }

    /** Whether code (digits, no "+") is the calling code of some country. */
    public static boolean q0(String code) {
        try {
            // libphonenumber reports "ZZ" for a code that no region uses, so "254" gives true;
            // text that is not a number, such as "abc" or "", also gives false.
            return !PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(code)).equals("ZZ");
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
