/*
 * Handles a click on the about screen, chosen by the action passed in. Action 0 opens the Licences
 * activity. Any other value sends a plain-text share message through the system chooser. The About
 * activity that owns the button supplies both startActivity and the application context.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.others.Licences;

/** @noinspection ClassCanBeRecord*/
public final class AboutLicenceShareListener implements View.OnClickListener
	{
		public final int   action;
		public final About about;
		
		public AboutLicenceShareListener(About about, int action)
		{
			this.action = action;
			this.about  = about;
		}
		
		@Override
		public void onClick(View view)
		{
			switch (action)
			{
				case 0 ->
				{
					about.startActivity(new Intent(about.getApplicationContext(), Licences.class));
				}
				default ->
				{
					// An ACTION_SEND intent with a text/plain type lets any app that accepts
					// shared text appear in the chooser.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Scripture Studio");
					shareIntent.putExtra(Intent.EXTRA_TEXT,
					                     "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://get.example/app");
					about.startActivity(Intent.createChooser(shareIntent, "Share Mbivilia"));
				}
			}
		}
	}
