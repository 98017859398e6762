/*
 * Handles taps on the chapter screen's bottom-sheet menu. Action 0 shows a loading dialog and a
 * toast and, when n_2.I() yields a non-empty string, sends it through n_2.P with a
 * PaymentSyncCallback bound to this activity to receive the result. Any other action opens the
 * image sharing screen with the chapter's verse HTML.
 */
package app.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.ShareSimpleImageActivity;

// Items in bottom-sheet
public final class ChapterMenuClickListener implements View.OnClickListener
{
    public final int action;
    public final ChapterActivity activity;
    public final BottomSheetDialog dialog;

    public ChapterMenuClickListener(ChapterActivity activity, BottomSheetDialog dialog, int action)
    {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                Context ctx = ((ChapterActivity)activity);
                String currentDate = androidx.activity.n_2.I();
                activity.showLoadingDialog();
                Toast.makeText(ctx, "Refreshing- Please Wait!", Toast.LENGTH_SHORT).show();
                // The request runs only for a non-empty string, and the sheet is dismissed in
                // either case.
                if (!currentDate.equals(""))
                {
                    androidx.activity.n_2.P(currentDate)
                        .a(new PaymentSyncCallback((ChapterActivity)ctx));
                }
                dialog.dismiss();
                break;
            }
            default:
            {
                // Sharing
                Context ctx = ((ChapterActivity)activity);
                Intent shareIntentImage = new Intent(activity, ShareSimpleImageActivity.class);
                // The HTML travels under the "Verses" extra key, which the receiving activity has
                // to read under the same name.
                shareIntentImage.putExtra("Verses", activity.buildVerseHtml());
                ctx.startActivity(shareIntentImage);
                dialog.dismiss();
            }
        }
    }
}
