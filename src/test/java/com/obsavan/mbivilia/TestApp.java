/*
 * Closes and nulls any store n_2.j left open by a previous test before App.onCreate opens a new
 * one.
 */
package com.obsavan.mbivilia;

/** Robolectric starts a new Application for every test; each gets a fresh store in its own files dir. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        if (androidx.activity.n_2.j != null) {
            androidx.activity.n_2.j.close();
            androidx.activity.n_2.j = null;
        }
        super.onCreate();
    }
}
