package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError; NO_FILL (1001) is the one it reports. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
