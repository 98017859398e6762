package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError; NO_FILL (the network's 1001, "No Fill") is the
 * one it reports. The app reads nothing from it.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
