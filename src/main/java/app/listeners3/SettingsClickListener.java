/*
 * Handles clicks on the settings screen. Action 0 goes back, action 1 stores false under the
 * prefs_books_staggered key, and any other value stores 0 under prefs_book_lang. Both writes use
 * the NoteSettings object held by TheSettings: its shared preferences hold the values, and its
 * context resolves the key strings.
 */
package app.listeners3;

import android.content.SharedPreferences;
import android.view.View;

import app.zennolix.NoteSettings;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.TheSettings;

/** @noinspection ClassCanBeRecord*/
public final class SettingsClickListener implements View.OnClickListener
	{
		public final int         action;
		public final TheSettings settings;
		
		public SettingsClickListener (TheSettings settings, int action)
		{
			this.action = action;
			this.settings = settings;
		}
		
		@Override
		public void onClick(View v)
		{
			switch (action)
			{
				case 0 -> settings.onBackPressed();
				case 1 ->
				{
					NoteSettings             noteSettings = settings.noteSettings;
					SharedPreferences.Editor editor       = noteSettings.sharedPreferences.edit();
					// The key is a string resource, so its text must match wherever this
					// preference is read.
					editor.putBoolean(noteSettings.context.getResources().getString(R.string.prefs_books_staggered), false);
					editor.apply();
				}
				default ->
				{
					NoteSettings             noteSettings = settings.noteSettings;
					SharedPreferences.Editor editor       = noteSettings.sharedPreferences.edit();
					editor.putInt(noteSettings.context.getResources().getString(R.string.prefs_book_lang), 0);
					editor.apply();
				}
			}
		}
	}
