/*
 * Dispatches three taps on the about screen by action code: 0 behaves like pressing back, 1 shares
 * the promotional text through one specific app package and falls back to a general chooser, and
 * any other value opens the donation web page with ACTION_VIEW. Every launch goes through the
 * About activity held here.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obsavan.mbivilia.core.About;

public final class AboutClickListener implements View.OnClickListener
{
    public final About about;
    public final int action;

    public AboutClickListener(About about, int action)
    {
        this.action = action;
        this.about = about;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                about.onBackPressed();
                break;
            }
            case 1:
            {
                Intent shareIntentFacebook = new Intent(Intent.ACTION_SEND);
                shareIntentFacebook.setType("text/plain");
                shareIntentFacebook.setPackage("com.facebook.katana");
                shareIntentFacebook.putExtra(Intent.EXTRA_TEXT,
                    "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://link.example/bible-app");
                // A missing target app raises ActivityNotFoundException, and the catch re-sends
                // the same text without a package so the user can pick any app that handles it.
                try
                {
                    about.startActivity(shareIntentFacebook);
                }
                catch (ActivityNotFoundException ex)
                {
                    Intent generalShareIntent = new Intent(Intent.ACTION_SEND);
                    generalShareIntent.setType("text/plain");
                    generalShareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://link.example/bible-app");
                    about.startActivity(Intent.createChooser(generalShareIntent, "Share Mbivilia"));
                }
                break;
            }
            default:
            {
                // Every code other than 0 and 1 lands here.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.bible-app.example/#donate"));
                about.startActivity(intent);
            }
        }
    }
}
