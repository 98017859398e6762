/*
 * Routes a click on the notes screen: action 0 opens the note dialog, and any other value goes
 * back.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.core.NotesActivity;

/** @noinspection ClassCanBeRecord*/
public final class NotesClickListener implements View.OnClickListener
	{
		public final int           action;
		public final NotesActivity notes;
		
		public NotesClickListener(NotesActivity notes, int action)
		{
			this.action = action;
			this.notes  = notes;
		}
		
		@Override
		public void onClick(View v)
		{
			switch (action)
			{
				case 0 -> notes.openNoteDialog();
				default -> notes.onBackPressed();
			}
		}
	}
