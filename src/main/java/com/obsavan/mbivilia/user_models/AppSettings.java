/*
 * Plain mutable holder with public fields. Fields without an initializer, such as expressUrl,
 * expressToken and audio_url, start as null rather than as an empty string.
 */
package com.obsavan.mbivilia.user_models;

/**
 * The server's settings node (mbivilia10). Its defaults are what a new install keeps until the
 * first sync: no free period (payStart 0), no forced update, five minutes per rewarded ad, ads on.
 */
public class AppSettings {
    public int payMethod = 0;
    public String payStart = "0";
    public String demandUpdate = "4102444800000";
    public String available_audio;
    public String expressUrl;
    public String expressToken;
    public long reward = 300000L;
    public boolean showAds = true;
    public String audio_url;
}
