/*
 * Shares the selected verses as plain text through one specific messaging app package, wrapping
 * the intent in a chooser, and then closes the bottom sheet it was opened from. The subject is
 * fixed to "Verses" and the text gets two trailing newlines.
 */
package app.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;

public final class WhatsAppShareClickListener implements View.OnClickListener
{
    public final ChapterActivity activity;
    public final String verses;
    public final BottomSheetDialog dialog;

    public WhatsAppShareClickListener(ChapterActivity activity, String verses, BottomSheetDialog dialog)
    {
        this.activity = activity;
        this.verses = verses;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        Context ctx = ((ChapterActivity)activity);

        // Create a regular whatsapp share intent
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage restricts resolution of the intent to that single package.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Verses");
        sendIntent
            .putExtra(Intent.EXTRA_TEXT, verses + "\n\n");
        ctx.startActivity(Intent.createChooser(sendIntent, "Share on WhatsApp"));

        // Dismiss ye dialog context
        dialog.dismiss();
    }
}
