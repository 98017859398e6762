/*
 * Handles taps on the about screen's actions, choosing behaviour by the action code fixed at
 * construction: 0 opens the licences screen, 1 shares a promotional text through one specific app
 * package with a general share chooser as fallback, and any other value opens a confirmation
 * dialog for a reset. The About activity passed in is the context for every launch and for
 * inflating the dialog layout.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.layouts.DeleteDialogBinding;
import dialogs.ConfirmDialogBuilder;
import app.listeners.DeleteConfirmListener;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.others.Licences;

public final class AboutActionClickListener implements View.OnClickListener
{
    public final About about;
    /**
     * Any value other than 0 or 1 falls through to the reset dialog, so a new action needs its own
     * case placed before default.
     */
    public final int action;

    public AboutActionClickListener(About about, int action)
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
                // Show licences
                About ctx = about;
                ctx.startActivity(new Intent(ctx.getApplicationContext(), Licences.class));
                break;
            }
            case 1:
            {
                About ctx = about;
                Intent shareIntentTwitter = new Intent(Intent.ACTION_SEND);
                shareIntentTwitter.setType("text/plain");
                shareIntentTwitter.setPackage("com.twitter.android");
                shareIntentTwitter.putExtra(Intent.EXTRA_TEXT,
                    "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://link.example/bible-app");
                // When no activity can handle the package-restricted intent, startActivity throws
                // ActivityNotFoundException and the catch offers the same text through a system
                // chooser without a package, so the tap still does something.
                try
                {
                    ctx.startActivity(shareIntentTwitter);
                }
                catch (ActivityNotFoundException ex)
                {
                    Intent generalShareIntent = new Intent(Intent.ACTION_SEND);
                    generalShareIntent.setType("text/plain");
                    generalShareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hi, check the latest version of Kamba Bible App with Audio.  Download it here:\n https://link.example/bible-app");
                    ctx.startActivity(Intent.createChooser(generalShareIntent, "Share Mbivilia"));
                }
                break;
            }
            default:
            {
                About ctx = about;
                // Build the alert that confirms the reset
                ConfirmDialogBuilder alertBuilder = new ConfirmDialogBuilder(ctx);
                // The title view is hidden so only the sure_reset message shows, and the inflated
                // root is set as the builder's view before the OK listener is attached.
                DeleteDialogBinding dialogBinding =
                    DeleteDialogBinding.inflate(ctx.getLayoutInflater());
                ((TextView)dialogBinding.title).setVisibility(View.GONE);
                ((TextView)dialogBinding.message).setText(R.string.sure_reset);
                alertBuilder.setView((LinearLayout)dialogBinding.root);

                // Attach listener
                alertBuilder.e("OK",
                    new DeleteConfirmListener(ctx, 1));

                // The view and the OK listener must both be in place before a() is called on the
                // builder.
                alertBuilder.a();
            }
        }
    }
}
