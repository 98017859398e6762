/*
 * Builds a key by plain string concatenation, so a null argument appears in the result as the text
 * "null".
 */
package app.util;

/**
 * The unlock key helper of the token activation screen.
 */
public final class VersionQuery {

    /** The unlock key: the app key followed by the token, as typed. */
    public static String toSpecialKey(String appKey, String token) {
        return appKey + token;
    }
}
