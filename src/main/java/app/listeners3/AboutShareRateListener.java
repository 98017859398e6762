/*
 * Handles two about-screen buttons, chosen by the action passed in. Action 0 shares a download
 * message to one messaging app, and any other value opens this app's store listing. Each path
 * first tries a direct URI and falls back when startActivity throws ActivityNotFoundException
 * because nothing can handle it.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obsavan.mbivilia.core.About;

/** @noinspection ClassCanBeRecord*/
public final class AboutShareRateListener implements View.OnClickListener
	{
		public final int   action;
		public final About about;
		
		public AboutShareRateListener(About about, int action)
		{
			this.action = action;
			this.about  = about;
		}
		
		@Override
		public void onClick(View v)
		{
			switch (action)
			{
				case 0 ->
				{
					// This intent is built before the first attempt so it can serve as the
					// fallback, and setPackage limits the send to that one app's package.
					Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
					whatsAppIntent.setType("text/plain");
					whatsAppIntent.setPackage("com.whatsapp");
					whatsAppIntent.putExtra(Intent.EXTRA_TEXT,
					                        "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://get.example/app");
					try
					{
						about.startActivity(new Intent(Intent.ACTION_VIEW,
						                               Uri.parse("whatsapp://send?text= Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://get.example/app")));
					} catch (ActivityNotFoundException e)
					{
						try
						{
							about.startActivity(whatsAppIntent);
						} catch (ActivityNotFoundException ignored)
						{
							// The messaging app is absent; the toast below informs the user.
						}
						// The toast appears whenever the URI scheme found no handler, even when
						// the package-bound send just above did start.
						Toast.makeText(about, "Official WhatsApp is not installed", Toast.LENGTH_SHORT).show();
					}
				}
				default ->
				{
					Uri    marketUri  = Uri.parse("market://details?id=" + about.getPackageName());
					Intent rateIntent = new Intent(Intent.ACTION_VIEW, marketUri);
					// NO_HISTORY keeps the store screen out of the back stack once the user leaves
					// it.
					rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try
					{
						about.startActivity(rateIntent);
					} catch (ActivityNotFoundException e)
					{
						// With no store app to handle the market: scheme, the same listing is
						// opened as a web address built from the package name.
						about.startActivity(new Intent(Intent.ACTION_VIEW,
						                               Uri.parse("http://play.google.com/store/apps/details?id=" + about.getPackageName())));
					}
				}
			}
		}
	}
