/*
 * Opens the private AppValues preference file once and keeps it together with the context. Code
 * handed a ConfigSettings reads and writes those values through this one SharedPreferences handle.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "AppValues" preferences: the settings copied from the server (pay method, update
 * demand, audio books, rewards, ads) and the stamps of the last settings and ads changes.
 */
public class ConfigSettings {
    public final Context context;
    public final SharedPreferences preferences;

    public ConfigSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("AppValues", Context.MODE_PRIVATE);
    }
}
