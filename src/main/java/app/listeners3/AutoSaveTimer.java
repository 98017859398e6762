/*
 * Counts down 30 seconds in one-second ticks, then saves the note and clears its saving flag. On
 * each tick it cancels the note's saveTimer if the note has cancelPending set.
 */
package app.listeners3;

import android.os.CountDownTimer;

import com.obsavan.mbivilia.core.NewSmartNote;

/** @noinspection ClassCanBeRecord*/
public final class AutoSaveTimer extends CountDownTimer
	{
		
		public final NewSmartNote note;
		
		public AutoSaveTimer(NewSmartNote note)
		{
			super(30000, 1000);
			this.note  = note;
		}
		
		@Override
		public void onFinish()
		{
			note.saveNote();
			note.saving = false;
		}
		
		@Override
		public void onTick(long millis)
		{
			if (note.cancelPending)
			{
				note.saveTimer.cancel();
			}
		}
	}
