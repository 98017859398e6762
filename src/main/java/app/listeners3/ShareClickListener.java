/*
 * One bottom-sheet click handler serving two screens, selected by action code. Code 0 treats the
 * host as a ChapterActivity and the payload as the selected verse text and opens a share chooser
 * for it. Any other code treats the host as Welcome and the payload as an ObNotification, opens
 * what the notification points to, marks it read and stores it. The host and payload types must
 * match the action, or the casts throw ClassCastException, and both paths end by dismissing the
 * sheet.
 */
package app.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.user_models.ObNotification;

public final class ShareClickListener implements View.OnClickListener
{
    public final int action;
    public final AppCompatActivity host;
    public final Object payload;
    public final BottomSheetDialog dialog;

    public ShareClickListener(AppCompatActivity host, Object payload, BottomSheetDialog dialog, int action)
    {
        this.action = action;
        this.host = host;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                // Start the activity
                ChapterActivity ctx = (ChapterActivity)host;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                shareIntent
                    .putExtra(Intent.EXTRA_TEXT, ((String)payload) + "\n\n");
                ctx.startActivity(Intent.createChooser(shareIntent, "Share selected verses"));

                // Close the context menu
                dialog.dismiss();
                break;
            }
            default:
            {
                // User opens a notification
                Welcome ctx = (Welcome)host;
                ObNotification notification = (ObNotification)payload;
                Intent intent = null;
                // Type 1 opens the notification's link with ACTION_VIEW, type 2 opens PayDetail
                // with FLAG_ACTIVITY_CLEAR_TOP, and any other type opens nothing but is still
                // marked read below.
                if (notification.getNtfType() == 1)
                {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(notification.getLink()));
                    ctx.startActivity(intent);
                }
                else if (notification.getNtfType() == 2)
                {
                    intent = new Intent(ctx, PayDetail.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ctx.startActivity(intent);
                }
                notification.setRead(true);
                // The updated notification is written back through the ObNotification box so that
                // the read flag persists.
                androidx.activity.n_2.j.boxFor(ObNotification.class).put(notification);

                // Close the dialog box
                dialog.dismiss();
            }
        }
    }
}
