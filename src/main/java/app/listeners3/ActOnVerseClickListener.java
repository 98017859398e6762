/*
 * Routes a click on the verse action screen by action: 0 goes back and 1 selects mode 0. Action 2
 * and any other value call applyColor with slot 0 or 1 and a fixed hex colour.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.core.ActOnVerse;

/** @noinspection ClassCanBeRecord*/
public final class ActOnVerseClickListener implements View.OnClickListener
	{
		public final int        action;
		public final ActOnVerse verse;
		
		public ActOnVerseClickListener(ActOnVerse verse, int action)
		{
			this.action = action;
			this.verse  = verse;
		}
		
		@Override
		public void onClick(View v)
		{
			switch (action)
			{
				case 0 -> verse.onBackPressed();
				case 1 -> verse.selectMode(0);
				case 2 -> verse.applyColor(0, "#006064");
				default -> verse.applyColor(1, "#B8F29A");
			}
		}
	}
