/*
 * Kind 0 sends the toolbar arrow through onBackPressed, so it leaves the screen the same way
 * system back does. Kind 1 moves the player to its next item, which needs player to be non-null.
 */
package app.listeners;

import android.view.View;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * The player's buttons, chosen by kind: 0 the toolbar's back arrow, 1 next verse.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;
    public final int kind;

    public PlayerClickListener(MusicPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.player.seekToNext();
                break;
        }
    }
}
