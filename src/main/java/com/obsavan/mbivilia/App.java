/*
 * Application subclass whose onCreate runs before any activity. The store is opened inside a catch
 * of Throwable, so Errors as well as exceptions are logged instead of ending startup.
 */
package com.obsavan.mbivilia;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.obsavan.mbivilia.core.TheSettings;

import app.objectbox.ObModelBuilder;

/**
 * The program's start: opens the ObjectBox store on the app's model and keeps it in the static
 * field that the whole app reads. When it can't be opened the field stays null, and Welcome sends
 * the user to IssuesActivity.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            androidx.activity.n_2.j = ObModelBuilder.buildModel().androidContext(this).build();
        } catch (Throwable e) {
            Log.e("App", "The store could not be opened", e);
        }
        // The theme is applied after the store attempt, whether or not it worked, from the same
        // "State" file that NoteSettings uses.
        TheSettings.applyTheme(getSharedPreferences("State", Context.MODE_PRIVATE));
    }
}
